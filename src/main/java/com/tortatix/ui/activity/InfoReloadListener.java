/*
 * Reload button for MyInfo: each click calls the activity's playRecord() again.
 */
package com.tortatix.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class InfoReloadListener implements OnClickListener {
	final MyInfo info;

	InfoReloadListener(final MyInfo info) {
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		info.playRecord();
	}
}
