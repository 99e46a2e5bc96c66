/*
 * Caches the views of one PhotoAdapter tile; the container also carries the tile's position as its
 * tag.
 */
package com.tortatix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortatix.ex.RoundImageView;

class PhotoViewHolder {
	public ImageView photoImage;
	public RoundImageView avatarImage;
	public TextView nickNameView;
	public TextView bodyView;
	public View container;
}
