/*
 * Forwards each click to MyPage.playRecord; the listener keeps no state of its own.
 */
package com.tortatix.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class PagePlayRecordListener implements OnClickListener {
	final MyPage page;
	
	PagePlayRecordListener(final MyPage page) {
		this.page = page;
	}
	
	@Override
	public void onClick(View v) {
		page.playRecord();
	}
}
