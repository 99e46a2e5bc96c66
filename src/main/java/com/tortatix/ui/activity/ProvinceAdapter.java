package com.tortatix.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tortatix.utils.WMConstants;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

class ProvinceAdapter
  extends AbstractWheelTextAdapter
{
  final CitiesActivity activity;
  private String[] provinces = WMConstants.PROVINCES;
  
  protected ProvinceAdapter(CitiesActivity paramCitiesActivity, Context paramContext)
  {
    super(paramContext, 2130903065, 0);
    this.activity = paramCitiesActivity;
    setItemTextResource(2131427546);
  }
  
  @Override
  public int getItemsCount()
  {
    return this.provinces.length;
  }
  
  @Override
  public View getItem(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    return super.getItem(paramInt, paramView, paramViewGroup);
  }
  
  @Override
  protected CharSequence getItemText(int paramInt)
  {
    return this.provinces[paramInt];
  }
}
