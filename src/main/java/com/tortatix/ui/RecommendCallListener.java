/*
 * Routes clicks on the title_right_image button to RecommendFragment.startCall, which opens
 * CallActivity.
 */
package com.tortatix.ui;

import android.view.View;

class RecommendCallListener implements View.OnClickListener {
	final RecommendFragment recommendFragment;

	RecommendCallListener(RecommendFragment recommendFragment) {
		this.recommendFragment = recommendFragment;
	}

	public void onClick(View v) {
		// 直接拨打
		this.recommendFragment.startCall();
	}
}
