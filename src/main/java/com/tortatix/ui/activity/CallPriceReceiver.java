package com.tortatix.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CallPriceReceiver
  extends BroadcastReceiver
{
  final CallPrice callPrice;
  
  public CallPriceReceiver(CallPrice paramCallPrice)
  {
    this.callPrice = paramCallPrice;
  }
  
  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    if (paramIntent.getAction().equals("MSG_android.intent.action.UPDATEUSRINFO")) {
      this.callPrice.updateViews();
    }
  }
}
