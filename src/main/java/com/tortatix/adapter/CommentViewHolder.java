/*
 * Holds the three text views of one comment row, stored as the row's tag.
 */
package com.tortatix.adapter;

import android.widget.TextView;

class CommentViewHolder{
	
	TextView nickNameView;
	TextView dateView;
	TextView bodyView;
}
