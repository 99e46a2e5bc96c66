package com.tortatix.ui.activity;

import android.view.View;

class CameraClickListener
  implements View.OnClickListener
{
  final HeadPhotoSelect activity;
  
  CameraClickListener(HeadPhotoSelect paramHeadPhotoSelect)
  {
    this.activity = paramHeadPhotoSelect;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.pickPhoto();
  }
}
