/*
 * Treats two quick single-finger touches on the blog image as a double tap and opens PictureDetail
 * with the image URL.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {

	final BlogDetail blogDetail;

	ImageTouchListener(BlogDetail blogDetail) {
		this.blogDetail = blogDetail;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if ((event.getAction() == MotionEvent.ACTION_DOWN) && (event.getPointerCount() == 1)) {
			// A down within 300 ms of the previous event counts. For example, events at 1000 and
			// 1250 ms give 250 < 300.
			if (event.getEventTime() - blogDetail.lastTouchTime < 300) {
				Intent intent = new Intent(blogDetail.context, PictureDetail.class);
				intent.putExtra("picurl", blogDetail.blogInfo.getHttpImageUrl());
				blogDetail.context.startActivity(intent);
			}
		}
		// Updated on every event, not only downs, so the gap is measured from the last event of
		// any kind.
		blogDetail.lastTouchTime = event.getEventTime();
		// Returning false leaves the event for other listeners and the view itself.
		return false;
	}
}
