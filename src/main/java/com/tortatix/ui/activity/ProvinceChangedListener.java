package com.tortatix.ui.activity;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class ProvinceChangedListener
  implements OnWheelChangedListener
{
  final CitiesActivity activity;
  private final String[][] cities;
  private final WheelView provinceWheel;
  
  ProvinceChangedListener(CitiesActivity paramCitiesActivity, WheelView paramWheelView, String[][] paramArrayOfString)
  {
    this.activity = paramCitiesActivity;
    this.provinceWheel = paramWheelView;
    this.cities = paramArrayOfString;
  }
  
  @Override
  public void onChanged(WheelView paramWheelView, int paramInt1, int paramInt2)
  {
    if (!this.activity.scrolling) {
      this.activity.updateCities(this.provinceWheel, this.cities, paramInt2);
    }
  }
}
