/*
 * Keeps the guide screen's indicator dots in step with the ViewPager: on each page selection the
 * dot at that position gets one background and every other dot gets the other.
 */
package com.tortatix.ui.activity;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final GuideActivity activity;
  
  GuidePageChangeListener(GuideActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onPageSelected(int position)
  {
    int i = 0;
    while (i < this.activity.dots.length)
    {
      this.activity.dots[position].setBackgroundResource(2130837771);
      // Example with three dots and position 1: dots 0 and 2 get the second drawable, and dot 1
      // keeps the first.
      if (position != i) {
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
