package com.tortatix.ui.activity;

import android.view.View;

class PickClickListener
  implements View.OnClickListener
{
  final HeadPhotoSelect activity;
  
  PickClickListener(HeadPhotoSelect paramHeadPhotoSelect)
  {
    this.activity = paramHeadPhotoSelect;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.takePhoto();
  }
}
