/*
 * Back-button handler that finishes CitiesActivity without setting any result here.
 */
package com.tortatix.ui.activity;

import android.view.View;

class CitiesBackListener
  implements View.OnClickListener
{
  final CitiesActivity activity;
  
  CitiesBackListener(CitiesActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    this.activity.finish();
  }
}
