package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.tortatix.ui.UnloginSquare;

class GuideStartListener
  implements View.OnClickListener
{
  final GuideActivity activity;
  
  GuideStartListener(GuideActivity paramGuideActivity)
  {
    this.activity = paramGuideActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.markGuideShown();
    Intent localIntent = new Intent();
    localIntent.setClass(this.activity, UnloginSquare.class);
    this.activity.startActivity(localIntent);
    this.activity.finish();
  }
}
