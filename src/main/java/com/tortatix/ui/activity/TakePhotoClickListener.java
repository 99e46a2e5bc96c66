/*
 * Forwards every click to HeadPhotoSelect.takePhoto; the listener holds no state of its own.
 */
package com.tortatix.ui.activity;

import android.view.View;

class TakePhotoClickListener
  implements View.OnClickListener
{
  final HeadPhotoSelect activity;
  
  TakePhotoClickListener(HeadPhotoSelect activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    this.activity.takePhoto();
  }
}
