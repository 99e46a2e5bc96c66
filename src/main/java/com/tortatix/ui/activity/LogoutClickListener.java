package com.tortatix.ui.activity;

import android.view.View;

class LogoutClickListener
  implements View.OnClickListener
{
  final HomePage page;
  
  LogoutClickListener(HomePage paramHomePage)
  {
    this.page = paramHomePage;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.page.showLogoutDialog();
  }
}
