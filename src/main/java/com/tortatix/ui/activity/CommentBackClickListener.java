/*
 * Back button handler that finishes the PublishComment activity and does nothing else.
 */
package com.tortatix.ui.activity;

import android.view.View;

class CommentBackClickListener implements android.view.View.OnClickListener {
	final PublishComment activity;

	CommentBackClickListener(PublishComment activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
