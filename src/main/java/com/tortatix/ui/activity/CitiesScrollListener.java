/*
 * Tracks whether a wheel is being dragged through the activity's shared scrolling flag, and
 * reloads the city wheel from the province wheel's current item once the drag stops.
 */
package com.tortatix.ui.activity;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class CitiesScrollListener
  implements OnWheelScrollListener
{
  final CitiesActivity activity;
  private final String[][] cities;
  private final WheelView provinceWheel;
  private final WheelView cityWheel;
  
  CitiesScrollListener(CitiesActivity activity, WheelView cityWheel, String[][] cities, WheelView provinceWheel)
  {
    this.activity = activity;
    this.cityWheel = cityWheel;
    this.cities = cities;
    this.provinceWheel = provinceWheel;
  }
  
  @Override
  public void onScrollingStarted(WheelView wheel)
  {
    this.activity.scrolling = true;
  }
  
  @Override
  public void onScrollingFinished(WheelView wheel)
  {
    this.activity.scrolling = false;
    // The flag is cleared first so that ProvinceChangedListener, which skips updates while
    // scrolling is true, resumes; this reload covers the changes it skipped during the drag.
    this.activity.updateCities(this.cityWheel, this.cities, this.provinceWheel.getCurrentItem());
  }
}
