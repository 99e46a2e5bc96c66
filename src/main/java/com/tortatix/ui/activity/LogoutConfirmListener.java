/*
 * Confirm-button handler for logout. It clears the logged-in flag, starts HomePageLogoutThread and
 * logs out of QQ auth. It then broadcasts the LOGOUT action with a "quit" extra and opens Login in
 * a new task.
 */
package com.tortatix.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.tortatix.app.WMApplication;
import com.tortatix.auth.QqAuthManager;
import com.tortatix.ui.Login;

class LogoutConfirmListener
  implements DialogInterface.OnClickListener
{
  final HomePage page;
  
  LogoutConfirmListener(HomePage page)
  {
    this.page = page;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    ((WMApplication)this.page.context.getApplicationContext()).setLoggedIn(false);
    new HomePageLogoutThread(this.page).start();
    QqAuthManager.getInstance().logout();
    Intent logoutIntent = new Intent("MSG_android.intent.action.LOGOUT");
    logoutIntent.putExtra("quit", "quit.");
    this.page.getActivity().sendBroadcast(logoutIntent);
    Intent loginIntent = new Intent(this.page.context, Login.class);
    loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    this.page.startActivity(loginIntent);
  }
}
