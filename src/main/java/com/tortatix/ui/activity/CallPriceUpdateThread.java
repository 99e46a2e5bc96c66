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
  
  CallPriceUpdateThread(CallPriceSelect paramCallPriceSelect)
  {
    this.callPrice = paramCallPriceSelect;
  }
  
  @Override
  public void run()
  {
    super.run();
    try
    {
      String sessionKey = ((WMApplication)this.callPrice.context.getApplicationContext()).getSessionKey();
      WMUserInfo localWMUserInfo = ((WMApplication)this.callPrice.getApplication()).getUserInfo();
      localWMUserInfo.setPrice(this.callPrice.currentPrice);
      ResData localResData = (ResData)RestClient.put(ConstantUrl.url_set_userinfo, sessionKey, localWMUserInfo, ResData.class);
      Message localMessage = this.callPrice.handler.obtainMessage();
      if ((localResData != null) && (localResData.getCode() == 0))
      {
        localMessage.what = ConstantWhat.SET_USERINFO_SUCCESS;
        ((WMApplication)this.callPrice.getApplication()).setPrice(this.callPrice.currentPrice);
      }
      else
      {
        localMessage.what = ConstantWhat.SET_USERINFO_FAIL;
        Bundle localBundle = new Bundle();
        localBundle.putInt("errorcode", localResData.getCode());
        localMessage.setData(localBundle);
      }
      this.callPrice.handler.sendMessage(localMessage);
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
      Message localMessage = this.callPrice.handler.obtainMessage();
      localMessage.what = ConstantWhat.SET_USERINFO_ERROR;
      this.callPrice.handler.sendMessage(localMessage);
    }
  }
}
