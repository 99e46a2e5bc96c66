/*
 * Single-choice handler that records the tapped row index in ProfileEdit.emotionIndex.
 * EmotionConfirmListener reads it when the dialog is confirmed.
 */
package com.tortatix.ui.activity;

import android.content.DialogInterface;

class EmotionChoiceListener implements android.content.DialogInterface.OnClickListener {
	final EmotionClickListener listener;

	EmotionChoiceListener(EmotionClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface arg0, int index) {
		listener.activity.emotionIndex = index;
	}
}
