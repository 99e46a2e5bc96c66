/*
 * Back-button handler that finishes GetverifycodeActivity; it neither dismisses the progress
 * dialog nor touches a pending code request.
 */
package com.tortatix.ui.activity;

import android.view.View;

class GetVerifyCodeBackListener
  implements View.OnClickListener
{
  final GetverifycodeActivity activity;
  
  GetVerifyCodeBackListener(GetverifycodeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    this.activity.finish();
  }
}
