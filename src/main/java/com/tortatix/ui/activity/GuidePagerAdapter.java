package com.tortatix.ui.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

class GuidePagerAdapter
  extends PagerAdapter
{
  final GuideActivity activity;
  
  GuidePagerAdapter(GuideActivity paramGuideActivity)
  {
    this.activity = paramGuideActivity;
  }
  
  @Override
  public int getItemPosition(Object paramObject)
  {
    return super.getItemPosition(paramObject);
  }
  
  @Override
  public Parcelable saveState()
  {
    return null;
  }
  
  @Override
  public Object instantiateItem(View paramView, int paramInt)
  {
    ((ViewPager)paramView).addView((View)this.activity.pages.get(paramInt));
    // the third page holds the start button
    if (paramInt == 2) {
      ((Button)paramView.findViewById(2131427733)).setOnClickListener(this.activity.clickListener);
    }
    return this.activity.pages.get(paramInt);
  }
  
  @Override
  public void restoreState(Parcelable paramParcelable, ClassLoader paramClassLoader) {}
  
  @Override
  public void startUpdate(View paramView) {}
  
  @Override
  public void destroyItem(View paramView, int paramInt, Object paramObject)
  {
    ((ViewPager)paramView).removeView((View)this.activity.pages.get(paramInt));
  }
  
  @Override
  public boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }
  
  @Override
  public int getCount()
  {
    return this.activity.pages.size();
  }
  
  @Override
  public void finishUpdate(View paramView) {}
}
