package com.tortatix.ui.activity;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class CitiesScrollListener
  implements OnWheelScrollListener
{
  final CitiesActivity activity;
  private final String[][] cities;
  private final WheelView cityWheel;
  private final WheelView provinceWheel;
  
  CitiesScrollListener(CitiesActivity paramCitiesActivity, WheelView paramWheelView1, String[][] paramArrayOfString, WheelView paramWheelView2)
  {
    this.activity = paramCitiesActivity;
    this.provinceWheel = paramWheelView1;
    this.cities = paramArrayOfString;
    this.cityWheel = paramWheelView2;
  }
  
  @Override
  public void onScrollingStarted(WheelView paramWheelView)
  {
    this.activity.scrolling = true;
  }
  
  @Override
  public void onScrollingFinished(WheelView paramWheelView)
  {
    this.activity.scrolling = false;
    this.activity.updateCities(this.provinceWheel, this.cities, this.cityWheel.getCurrentItem());
  }
}
