/*
 * Holds the image and text views of one thumbnail, stored as the row's tag.
 */
package com.tortatix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PhotoThumbViewHolder {

	ImageView photoImage;
	TextView bodyView;
}
