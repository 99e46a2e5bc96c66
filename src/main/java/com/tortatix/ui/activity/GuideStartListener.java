/*
 * Start-button handler for the guide: it records through markGuideShown that the guide was seen,
 * opens UnloginSquare, then finishes so that Back does not return to the guide.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.tortatix.ui.UnloginSquare;

class GuideStartListener
  implements View.OnClickListener
{
  final GuideActivity activity;
  
  GuideStartListener(GuideActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    this.activity.markGuideShown();
    Intent intent = new Intent();
    intent.setClass(this.activity, UnloginSquare.class);
    this.activity.startActivity(intent);
    this.activity.finish();
  }
}
