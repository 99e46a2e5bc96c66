/*
 * Back button handler that finishes ProfileEdit without saving any edits.
 */
package com.tortatix.ui.activity;

import android.view.View;

class ProfileEditBackListener implements android.view.View.OnClickListener {
	final ProfileEdit activity;

	ProfileEditBackListener(ProfileEdit activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
