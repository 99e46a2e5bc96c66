package com.tortatix.ui.activity;

import android.view.View;

class GalleryClickListener
  implements View.OnClickListener
{
  final HeadPhotoSelect activity;
  
  GalleryClickListener(HeadPhotoSelect paramHeadPhotoSelect)
  {
    this.activity = paramHeadPhotoSelect;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.pickPhoto();
  }
}
