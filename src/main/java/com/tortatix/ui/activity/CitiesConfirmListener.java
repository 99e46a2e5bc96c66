/*
 * Confirm handler for the two-wheel province and city picker. It reads the current item of both
 * wheels and returns the names to the caller as "newprovince" and "newcity" extras with RESULT_OK,
 * then finishes the activity.
 */
package com.tortatix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.tortatix.utils.WMConstants;

import kankan.wheel.widget.WheelView;

class CitiesConfirmListener
  implements View.OnClickListener
{
  final CitiesActivity activity;
  private final String[][] cities;
  private final WheelView cityWheel;
  private final WheelView provinceWheel;
  
  CitiesConfirmListener(CitiesActivity activity, WheelView provinceWheel, String[][] cities, WheelView cityWheel)
  {
    this.activity = activity;
    this.provinceWheel = provinceWheel;
    this.cities = cities;
    this.cityWheel = cityWheel;
  }
  
  @Override
  public void onClick(View view)
  {
    String province = WMConstants.PROVINCES[this.provinceWheel.getCurrentItem()];
    // The cities table is indexed by province and then by city, so row i must match
    // WMConstants.PROVINCES[i]; for example, province index 2 with city index 0 selects
    // cities[2][0].
    String city = this.cities[this.provinceWheel.getCurrentItem()][this.cityWheel.getCurrentItem()];
    Log.d("CitiesActivity", "click confirm button newprovince: " + province + " newcity" + city);
    Intent intent = new Intent();
    intent.putExtra("newprovince", province);
    intent.putExtra("newcity", city);
    this.activity.setResult(Activity.RESULT_OK, intent);
    this.activity.finish();
  }
}
