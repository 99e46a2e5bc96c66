/*
 * Submit handler that stores the typed phone number on the activity and rejects it with a dialog
 * when Util.isMobileNO fails. Otherwise it shows progress and asks SmsCodeRequest to send a code,
 * with replies going to the activity's handler.
 */
package com.tortatix.ui.activity;

import android.view.View;

import com.tortatix.ui.async.SmsCodeRequest;
import com.tortatix.utils.DialogUtils;
import com.tortatix.utils.Util;

class GetVerifyCodeSubmitListener
  implements View.OnClickListener
{
  final GetverifycodeActivity activity;
  
  GetVerifyCodeSubmitListener(GetverifycodeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    // The number is kept on the activity because GetVerifyCodeHandler later passes it to Register
    // as "phone_num".
    this.activity.phoneNumber = this.activity.phoneInput.getText().toString();
    if (!Util.isMobileNO(this.activity.phoneNumber))
    {
      DialogUtils.ShowConfirmDialog(this.activity.context, this.activity.getString(2131034496), null);
      return;
    }
    this.activity.showProgress("");
    new SmsCodeRequest().sendCode(this.activity.phoneNumber, this.activity.handler);
  }
}
