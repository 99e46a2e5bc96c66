/*
 * Broadcast receiver bound to one CallPrice screen. On the
 * "MSG_android.intent.action.UPDATEUSRINFO" action it calls updateViews, so the screen refreshes
 * whenever that action reaches it, and it ignores every other action.
 */
package com.tortatix.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CallPriceReceiver
  extends BroadcastReceiver
{
  final CallPrice callPrice;
  
  public CallPriceReceiver(CallPrice callPrice)
  {
    this.callPrice = callPrice;
  }
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    if (intent.getAction().equals("MSG_android.intent.action.UPDATEUSRINFO")) {
      this.callPrice.updateViews();
    }
  }
}
