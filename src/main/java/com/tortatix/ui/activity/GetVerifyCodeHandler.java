/*
 * Main-thread handler for the SMS code request. Both failure kinds show a toast and hide the
 * progress dialog. Success hides the dialog, toasts that the code was sent and opens Register for
 * a result with the phone number.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tortatix.bean.ResData;
import com.tortatix.ui.Register;
import com.tortatix.utils.ConstantWhat;

class GetVerifyCodeHandler
  extends Handler
{
  final GetverifycodeActivity activity;
  
  GetVerifyCodeHandler(GetverifycodeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case ConstantWhat.GET_ERROR: 
    {
      // GET_ERROR carries a String in msg.obj and GET_FAIL carries a ResData, so senders must use
      // these types or the casts throw ClassCastException.
      String errorText = (String)msg.obj;
      Toast.makeText(this.activity.context, errorText, Toast.LENGTH_SHORT).show();
      this.activity.dismissProgress();
      break;
    }
    case ConstantWhat.GET_FAIL: 
    {
      ResData resData = (ResData)msg.obj;
      Toast.makeText(this.activity.context, resData.getMessage(), Toast.LENGTH_SHORT).show();
      this.activity.dismissProgress();
      break;
    }
    case ConstantWhat.GET_VERFYCODE_SUCCESS: 
    {
      this.activity.dismissProgress();
      Toast.makeText(this.activity.context, "验证码已发送", Toast.LENGTH_LONG).show();
      Intent intent = new Intent(this.activity, Register.class);
      intent.putExtra("phone_num", this.activity.phoneNumber);
      // Request code 10 marks this launch when Register's result returns to the activity.
      this.activity.startActivityForResult(intent, 10);
      break;
    }
    default: 
      break;
    }
  }
}
