/*
 * Back button on MyPage that returns the current follow relation to the calling activity.
 */
package com.tortatix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class PageResultListener implements OnClickListener {
	final MyPage page;
	
	PageResultListener(final MyPage page) {
		this.page = page;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("relation", page.relation);
		// setResult must come before finish() for the caller to receive the relation.
		page.setResult(Activity.RESULT_OK, intent);
		
		page.finish();
	}
}
