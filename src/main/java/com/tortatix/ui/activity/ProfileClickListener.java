package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

class ProfileClickListener
  implements View.OnClickListener
{
  final HomePage page;
  
  ProfileClickListener(HomePage paramHomePage)
  {
    this.page = paramHomePage;
  }
  
  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.page.context, MyInfo.class);
    this.page.context.startActivity(localIntent);
  }
}
