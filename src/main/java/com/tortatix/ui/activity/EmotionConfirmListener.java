/*
 * Confirm handler that copies the selected label into ProfileEdit.emotionText. It looks the label
 * up by emotionIndex in the array shared with the dialog.
 */
package com.tortatix.ui.activity;

import android.content.DialogInterface;

class EmotionConfirmListener implements android.content.DialogInterface.OnClickListener  {

	final EmotionClickListener listener;
	private final String[] choicesArray;

	EmotionConfirmListener(EmotionClickListener listener, String[] choicesArray) {
		this.listener = listener;
		this.choicesArray = choicesArray;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// A negative index means no row was chosen, so the text is left unchanged and the array is
		// not indexed.
		if (listener.activity.emotionIndex >= 0) {
			listener.activity.emotionText.setText(choicesArray[listener.activity.emotionIndex]);
		}
	}
}
