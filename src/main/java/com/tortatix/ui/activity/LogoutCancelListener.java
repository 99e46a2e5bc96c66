/*
 * Negative-button handler for the logout dialog; it does nothing, so the login state stays as it
 * was.
 */
package com.tortatix.ui.activity;

import android.content.DialogInterface;

class LogoutCancelListener
  implements DialogInterface.OnClickListener
{
  final HomePage page;
  
  LogoutCancelListener(HomePage page)
  {
    this.page = page;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {}
}
