/*
 * Caches the image and five text views of one photo grid cell, stored as the cell's tag.
 */
package com.tortatix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PhotoGridViewHolder {

	public ImageView photoImage;
	public TextView nickNameView;
	public TextView likeCountView;
	public TextView commentCountView;
	public TextView viewCountView;
	public TextView bodyView;
}
