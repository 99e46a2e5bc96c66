package com.tortatix.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tortatix.app.WMApplication;

class CallPriceSelectHandler
  extends Handler
{
  final CallPriceSelect callPrice;
  
  CallPriceSelectHandler(CallPriceSelect paramCallPriceSelect)
  {
    this.callPrice = paramCallPriceSelect;
  }
  
  @Override
  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case -3: 
      Toast.makeText(this.callPrice.context, 2131034589, Toast.LENGTH_SHORT).show();
      break;
    case 30: 
      this.callPrice.finishWithPrice(true);
      break;
    case 31: 
    {
      int i = paramMessage.getData().getInt("errorcode");
      if ((i >= 102) && (i <= 104))
      {
        ((WMApplication)this.callPrice.context.getApplicationContext()).forceLogout();
        break;
      }
      Toast.makeText(this.callPrice.context, 2131034589, Toast.LENGTH_SHORT).show();
      break;
    }
    default: 
      break;
    }
  }
}
