/*
 * Caches the child views of one callee row so CalleeAdapter.getView looks them up once per
 * inflated row and reaches them through the row's tag on reuse.
 */
package com.tortatix.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortatix.ex.RoundCornerImageView;

/**
 * ViewHolder pattern
 *
 */
class CalleeViewHolder {
	
	public View container;
	public RoundCornerImageView avatarImage;
	public ImageView recordIcon;
	public TextView nickNameView;
	public TextView priceView;
	public TextView genderView;
	public TextView signatureView;
	public Button callButton;

}
