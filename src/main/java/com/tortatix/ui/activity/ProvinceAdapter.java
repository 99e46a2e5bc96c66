/*
 * Supplies province names from WMConstants.PROVINCES to a wheel: the item count is the array
 * length, and each item's text is the entry at that index, shown in the layout and text view
 * passed to the superclass.
 */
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
  
  protected ProvinceAdapter(CitiesActivity activity, Context context)
  {
    super(context, 2130903065, 0);
    this.activity = activity;
    setItemTextResource(2131427546);
  }
  
  @Override
  public int getItemsCount()
  {
    return this.provinces.length;
  }
  
  @Override
  public View getItem(int index, View convertView, ViewGroup parent)
  {
    return super.getItem(index, convertView, parent);
  }
  
  @Override
  protected CharSequence getItemText(int index)
  {
    return this.provinces[index];
  }
}
