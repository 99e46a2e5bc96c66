/*
 * Reloads the city wheel whenever the province wheel's selection changes, using the new index as
 * the row of cities.
 */
package com.tortatix.ui.activity;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class ProvinceChangedListener
  implements OnWheelChangedListener
{
  final CitiesActivity activity;
  private final String[][] cities;
  private final WheelView cityWheel;
  
  ProvinceChangedListener(CitiesActivity activity, WheelView wheel, String[][] cities)
  {
    this.activity = activity;
    this.cityWheel = wheel;
    this.cities = cities;
  }
  
  @Override
  public void onChanged(WheelView wheel, int oldValue, int newValue)
  {
    // Changes are ignored during a drag; CitiesScrollListener reloads once with the final index
    // when scrolling ends.
    if (!this.activity.scrolling) {
      this.activity.updateCities(this.cityWheel, this.cities, newValue);
    }
  }
}
