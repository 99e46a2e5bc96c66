/*
 * Edit button for MyInfo: clears the playing status, then opens ProfileEdit without finishing
 * MyInfo, so leaving the editor returns here.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class InfoEditListener implements OnClickListener {
	final MyInfo info;

	InfoEditListener(final MyInfo info) {
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		if (info.recordPlayer != null) {
			info.recordPlayer.setPlayingStatus(false);
		}
		Intent intent = new Intent();
		intent.setClass(info.context, ProfileEdit.class);
		info.startActivity(intent);
	}
}
