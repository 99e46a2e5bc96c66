package com.tortatix.ui.activity;

import android.content.DialogInterface;

class LogoutCancelListener
  implements DialogInterface.OnClickListener
{
  final HomePage page;
  
  LogoutCancelListener(HomePage paramHomePage)
  {
    this.page = paramHomePage;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt) {}
}
