package com.tortatix.ui.activity;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final GuideActivity activity;
  
  GuidePageChangeListener(GuideActivity paramGuideActivity)
  {
    this.activity = paramGuideActivity;
  }
  
  @Override
  public void onPageSelected(int paramInt)
  {
    int i = 0;
    while (i < this.activity.dots.length)
    {
      this.activity.dots[paramInt].setBackgroundResource(2130837771);
      if (paramInt != i) {
        this.activity.dots[i].setBackgroundResource(2130837770);
      }
      i += 1;
    }
  }
  
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
  
  @Override
  public void onPageScrollStateChanged(int state) {}
}
