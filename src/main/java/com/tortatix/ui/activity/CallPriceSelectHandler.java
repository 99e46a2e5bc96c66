/*
 * Main-thread receiver of CallPriceUpdateThread's outcome. Success closes the picker with
 * finishWithPrice(true), and a thrown error shows a toast. A server rejection forces a logout for
 * token error codes and shows the same toast for any other code.
 */
package com.tortatix.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tortatix.app.WMApplication;
import com.tortatix.utils.ConstantWhat;

class CallPriceSelectHandler
  extends Handler
{
  final CallPriceSelect callPrice;
  
  CallPriceSelectHandler(CallPriceSelect callPrice)
  {
    this.callPrice = callPrice;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case ConstantWhat.SET_USERINFO_ERROR: 
      Toast.makeText(this.callPrice.context, 2131034589, Toast.LENGTH_SHORT).show();
      break;
    case ConstantWhat.SET_USERINFO_SUCCESS: 
      this.callPrice.finishWithPrice(true);
      break;
    case ConstantWhat.SET_USERINFO_FAIL: 
    {
      int errorCode = msg.getData().getInt("errorcode");
      if ((errorCode >= ConstantWhat.TOKEN_NULL) && (errorCode <= ConstantWhat.TOKEN_EXPIRED))
      {
        ((WMApplication)this.callPrice.context.getApplicationContext()).forceLogout();
        // This break skips the toast below, so a forced logout is not followed by an error
        // message.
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
