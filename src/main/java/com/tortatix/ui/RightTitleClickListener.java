/*
 * Chooses the action by comparing the right title's current text with the dial tag string, so the
 * title text doubles as the page state.
 */
package com.tortatix.ui;

import android.view.View;

import com.tortatix.R;
import com.tortatix.ui.view.ConfirmDialog;

/**
 * The title's right text: "快速呼叫" on page 0 starts a random call, "发布" on page 1 asks for the
 * photo source.
 */
class RightTitleClickListener implements View.OnClickListener {
	final MainActivity activity;

	RightTitleClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Any other text, an empty title included, falls through to the photo-source dialog, whose
		// choices go to activity.pickerListener.
		if (activity.getString(R.string.id_tag_dial).equals(activity.rightTitleText.getText().toString())) {
			((RecommendFragment) activity.pageFragments.get(0)).startCall();
		} else {
			new ConfirmDialog(activity, R.style.activityDialog, R.layout.share_choice_dialog,
					activity.pickerListener, "发布照片").show();
		}
	}
}
