/*
 * Opens MyPage for the photo whose container was clicked, looking it up by the position that
 * PhotoAdapter.getView puts in the container's tag.
 */
package com.tortatix.adapter;

import android.content.Intent;
import android.view.View;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.PhotoTextInfo;
import com.tortatix.ui.activity.MyPage;

class PhotoClickListener implements View.OnClickListener {

	final PhotoAdapter adapter;

	PhotoClickListener(PhotoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		// 显示Profile Activity
		PhotoTextInfo photo = adapter.getPhoto(((Integer) (v.getTag())).intValue());
		if (photo != null) {
			Intent intent = new Intent(adapter.context, MyPage.class);
			// If the owner's id equals WMApplication.getUserId(), no extras are added and MyPage
			// starts with neither ishostpage nor userid; otherwise it gets ishostpage false and
			// the owner's id.
			if (photo.getUserId() != ((WMApplication) adapter.context
					.getApplicationContext()).getUserId()) {
				intent.putExtra("ishostpage", false);
				intent.putExtra("userid", photo.getUserId());
			}
			adapter.context.startActivity(intent);
		}
	}

}
