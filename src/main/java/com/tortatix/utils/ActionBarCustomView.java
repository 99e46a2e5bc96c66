/*
 * Holder for the title text, the back icon and the right-side menu text and image, reached through
 * getters. Each field is null until its setter runs, and nothing is validated.
 */
package com.tortatix.utils;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of the custom action bar that Util.customActionBarTitle inflates.
 */
public class ActionBarCustomView {
	private TextView textView;
	private ImageView backIcon;
	private TextView tvMenuRight;
	private ImageView imMenuRight;

	public TextView getTextView() {
		return textView;
	}

	public ImageView getBackIcon() {
		return backIcon;
	}

	public TextView getTvMenuRight() {
		return tvMenuRight;
	}

	public ImageView getImMenuRight() {
		return imMenuRight;
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setBackIcon(ImageView backIcon) {
		this.backIcon = backIcon;
	}

	public void setTvMenuRight(TextView tvMenuRight) {
		this.tvMenuRight = tvMenuRight;
	}

	public void setImMenuRight(ImageView imMenuRight) {
		this.imMenuRight = imMenuRight;
	}
}
