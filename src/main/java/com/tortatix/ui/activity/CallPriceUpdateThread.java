/*
 * Background job that sends the picker's currentPrice to the server. It sets the price on the
 * application's WMUserInfo and PUTs that object to url_set_userinfo with the session key. It then
 * reports to callPrice.handler with SET_USERINFO_SUCCESS, with SET_USERINFO_FAIL carrying the
 * server code, or with SET_USERINFO_ERROR when anything throws.
 */
package com.tortatix.ui.activity;

import android.os.Bundle;
import android.os.Message;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.ResData;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.ConstantWhat;

class CallPriceUpdateThread
  extends Thread
{
  final CallPriceSelect callPrice;
  
  CallPriceUpdateThread(CallPriceSelect callPrice)
  {
    this.callPrice = callPrice;
  }
  
  @Override
  public void run()
  {
    super.run();
    try
    {
      String sessionKey = ((WMApplication)this.callPrice.context.getApplicationContext()).getSessionKey();
      WMUserInfo userInfo = ((WMApplication)this.callPrice.getApplication()).getUserInfo();
      userInfo.setPrice(this.callPrice.currentPrice);
      ResData resData = (ResData)RestClient.put(ConstantUrl.url_set_userinfo, sessionKey, userInfo, ResData.class);
      Message msg = this.callPrice.handler.obtainMessage();
      // Only a non-null response with code 0 counts as success, and only then is the price also
      // stored through WMApplication.setPrice.
      if ((resData != null) && (resData.getCode() == 0))
      {
        msg.what = ConstantWhat.SET_USERINFO_SUCCESS;
        ((WMApplication)this.callPrice.getApplication()).setPrice(this.callPrice.currentPrice);
      }
      else
      {
        msg.what = ConstantWhat.SET_USERINFO_FAIL;
        Bundle bundle = new Bundle();
        bundle.putInt("errorcode", resData.getCode());
        msg.setData(bundle);
      }
      this.callPrice.handler.sendMessage(msg);
    }
    catch (Throwable t)
    {
      t.printStackTrace();
      Message msg = this.callPrice.handler.obtainMessage();
      msg.what = ConstantWhat.SET_USERINFO_ERROR;
      this.callPrice.handler.sendMessage(msg);
    }
  }
}
