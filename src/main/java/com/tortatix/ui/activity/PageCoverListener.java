/*
 * Opens a ConfirmDialog on MyPage, titled from a string resource, whose choices are answered by
 * page.itemListener.
 */
package com.tortatix.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.tortatix.R;
import com.tortatix.ui.view.ConfirmDialog;

class PageCoverListener implements OnClickListener {
	final MyPage page;
	
	PageCoverListener(final MyPage page) {
		this.page = page;
	}
	
	@Override
	public void onClick(View v) {
		String title = page.context.getResources().getString(
				R.string.text_share_wchat_tip);

		// Because page.itemListener is the callback, picking an option starts a camera or gallery
		// request on MyPage.
		ConfirmDialog dialog = new ConfirmDialog(page.context,
				R.style.activityDialog, 2130903071,
				page.itemListener, title);

		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
