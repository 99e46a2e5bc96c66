/*
 * Click handler that only calls showLogoutDialog on the HomePage it was built with.
 */
package com.tortatix.ui.activity;

import android.view.View;

class LogoutClickListener
  implements View.OnClickListener
{
  final HomePage page;
  
  LogoutClickListener(HomePage page)
  {
    this.page = page;
  }
  
  @Override
  public void onClick(View v)
  {
    this.page.showLogoutDialog();
  }
}
