/*
 * Opens the relationship-status dialog and preselects the row whose label matches the text already
 * shown. Both its row handler and its confirm handler share ProfileEdit.emotionIndex.
 */
package com.tortatix.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class EmotionClickListener implements android.view.View.OnClickListener {
	final ProfileEdit activity;

	EmotionClickListener(ProfileEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final String[] choicesArray = { "保密", "单身", "恋爱中", "已婚", "同性" };

		// If the current text matches no choice, emotionIndex keeps its previous value. A value of
		// -1 leaves no row checked.
		for (int i = 0; i < choicesArray.length; i++) {
			if (activity.emotionText.getText().toString().equals(
					choicesArray[i])) {
				activity.emotionIndex = i;
			}
		}

		AlertDialog.Builder dialog = new AlertDialog.Builder(activity.context);
		dialog.setTitle("情感状态");
		dialog.setSingleChoiceItems(choicesArray, activity.emotionIndex,
				new EmotionChoiceListener(this));
		// The same array goes to the confirm listener, so the stored index maps back to the same
		// label.
		dialog.setPositiveButton("确定", new EmotionConfirmListener(this, choicesArray));
		dialog.create().show();
	}
}
