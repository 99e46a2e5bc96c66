/*
 * Follow button on MyPage: sends the shown user's id and the current relation to RelationUpdater,
 * passing page.handler along.
 */
package com.tortatix.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.tortatix.app.WMApplication;
import com.tortatix.ui.async.RelationUpdater;

class PageRelationListener implements OnClickListener {
	final MyPage page;
	
	PageRelationListener(final MyPage page) {
		this.page = page;
	}
	
	@Override
	public void onClick(View v) {
		// Clicks before the user query has filled userInfo do nothing.
		if (page.userInfo != null) {
			String session_key = ((WMApplication) page.context
					.getApplicationContext()).getSessionKey();

			RelationUpdater updater = new RelationUpdater();
			updater.updateRelation(page.userInfo.getUserId(), page.relation,
					session_key, page.handler);
		}
	}
}
