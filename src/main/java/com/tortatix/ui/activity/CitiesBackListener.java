package com.tortatix.ui.activity;

import android.view.View;

class CitiesBackListener
  implements View.OnClickListener
{
  final CitiesActivity activity;
  
  CitiesBackListener(CitiesActivity paramCitiesActivity)
  {
    this.activity = paramCitiesActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
