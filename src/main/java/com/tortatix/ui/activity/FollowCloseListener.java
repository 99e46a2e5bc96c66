/*
 * Click listener that closes the follow-list screen by finishing the MyFollow activity it was
 * given.
 */
package com.tortatix.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class FollowCloseListener implements OnClickListener {
	final MyFollow follow;

	FollowCloseListener(final MyFollow follow) {
		this.follow = follow;
	}

	@Override
	public void onClick(View v) {
		follow.finish();
	}
}
