/*
 * Runs on the main thread and acts on the result of a withdraw-info post, chosen by msg.what: it
 * logs the result, forces a logout or saves real-name details on the application object. On
 * success it copies four fields from the activity's userInfo into WMApplication, so userInfo must
 * already hold the submitted values when this message is handled.
 */
package com.tortatix.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.tortatix.app.WMApplication;
import com.tortatix.utils.ConstantWhat;
import com.tortatix.utils.Log;

class BalanceInfoHandler
  extends Handler
{
  final BalanceInfo balanceInfo;
  
  BalanceInfoHandler(BalanceInfo balanceInfo)
  {
    this.balanceInfo = balanceInfo;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case ConstantWhat.POST_WITHDRAW_INFO_FAIL: 
    {
      Log.d("BalanceInfo", "post withdraw info fail");
      // The code is read from the message's Bundle under "errorcode"; a message without that key
      // yields 0.
      int errorCode = msg.getData().getInt("errorcode");
      if ((errorCode >= ConstantWhat.TOKEN_NULL) && (errorCode <= ConstantWhat.TOKEN_EXPIRED)) {
        ((WMApplication)this.balanceInfo.context.getApplicationContext()).forceLogout();
      }
      break;
    }
    case ConstantWhat.POST_WITHDRAW_INFO_SUCCESS: 
      Log.d("BalanceInfo", "post withdraw info success");
      ((WMApplication)this.balanceInfo.getApplication()).saveRealNameInfo(this.balanceInfo.userInfo.getRealName(), this.balanceInfo.userInfo.getCardNo(), this.balanceInfo.userInfo.getAliPay(), this.balanceInfo.userInfo.getPayType());
      break;
    case ConstantWhat.POST_WITHDRAW_INFO_ERROR: 
      Log.d("BalanceInfo", "post withdraw info error");
      break;
    default: 
      break;
    }
  }
}
