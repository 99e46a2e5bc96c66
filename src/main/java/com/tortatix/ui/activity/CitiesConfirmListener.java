package com.tortatix.ui.activity;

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
  
  CitiesConfirmListener(CitiesActivity paramCitiesActivity, WheelView paramWheelView1, String[][] paramArrayOfString, WheelView paramWheelView2)
  {
    this.activity = paramCitiesActivity;
    this.provinceWheel = paramWheelView1;
    this.cities = paramArrayOfString;
    this.cityWheel = paramWheelView2;
  }
  
  @Override
  public void onClick(View paramView)
  {
    String province = WMConstants.PROVINCES[this.provinceWheel.getCurrentItem()];
    String str = this.cities[this.provinceWheel.getCurrentItem()][this.cityWheel.getCurrentItem()];
    Log.d("CitiesActivity", "click confirm button newprovince: " + province + " newcity" + str);
    Intent localIntent = new Intent();
    localIntent.putExtra("newprovince", province);
    localIntent.putExtra("newcity", str);
    this.activity.setResult(-1, localIntent);
    this.activity.finish();
  }
}
