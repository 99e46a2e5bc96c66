/*
 * Forwards every click to HeadPhotoSelect.pickPhoto; the listener holds no state of its own.
 */
package com.tortatix.ui.activity;

import android.view.View;

class GalleryClickListener
  implements View.OnClickListener
{
  final HeadPhotoSelect activity;
  
  GalleryClickListener(HeadPhotoSelect activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    this.activity.pickPhoto();
  }
}
