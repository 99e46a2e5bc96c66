package com.tortatix.ui.activity;

import android.view.View;

class TakePhotoClickListener
  implements View.OnClickListener
{
  final HeadPhotoSelect activity;
  
  TakePhotoClickListener(HeadPhotoSelect paramHeadPhotoSelect)
  {
    this.activity = paramHeadPhotoSelect;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.takePhoto();
  }
}
