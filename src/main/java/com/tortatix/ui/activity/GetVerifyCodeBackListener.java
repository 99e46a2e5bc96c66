package com.tortatix.ui.activity;

import android.view.View;

class GetVerifyCodeBackListener
  implements View.OnClickListener
{
  final GetverifycodeActivity activity;
  
  GetVerifyCodeBackListener(GetverifycodeActivity paramGetverifycodeActivity)
  {
    this.activity = paramGetverifycodeActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
