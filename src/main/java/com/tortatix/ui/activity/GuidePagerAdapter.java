/*
 * Serves the guide activity's prebuilt page views to the ViewPager. Each view is added to the
 * container when its position is instantiated and removed when it is destroyed. Each view also
 * serves as its own key object, and the page count follows the size of activity.pages.
 */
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
  
  GuidePagerAdapter(GuideActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public int getItemPosition(Object object)
  {
    return super.getItemPosition(object);
  }
  
  @Override
  public Parcelable saveState()
  {
    return null;
  }
  
  @Override
  public Object instantiateItem(View container, int position)
  {
    ((ViewPager)container).addView((View)this.activity.pages.get(position));
    // the third page holds the start button
    if (position == 2) {
      ((Button)container.findViewById(2131427733)).setOnClickListener(this.activity.clickListener);
    }
    // The view added above is returned as the key, which is why isViewFromObject can compare the
    // two with ==.
    return this.activity.pages.get(position);
  }
  
  @Override
  public void restoreState(Parcelable state, ClassLoader loader) {}
  
  @Override
  public void startUpdate(View container) {}
  
  @Override
  public void destroyItem(View container, int position, Object object)
  {
    ((ViewPager)container).removeView((View)this.activity.pages.get(position));
  }
  
  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }
  
  @Override
  public int getCount()
  {
    return this.activity.pages.size();
  }
  
  @Override
  public void finishUpdate(View container) {}
}
