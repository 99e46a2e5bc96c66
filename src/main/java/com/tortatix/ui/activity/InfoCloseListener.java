/*
 * Close button for MyInfo: clears the recording player's playing status, when a player exists,
 * before finishing the activity.
 */
package com.tortatix.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class InfoCloseListener implements OnClickListener {
	final MyInfo info;

	InfoCloseListener(final MyInfo info) {
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		if (info.recordPlayer != null) {
			info.recordPlayer.setPlayingStatus(false);
		}
		info.finish();
	}
}
