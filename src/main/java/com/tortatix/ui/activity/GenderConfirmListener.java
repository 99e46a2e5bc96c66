/*
 * Confirm handler that puts the chosen label into ProfileEdit.genderText. It indexes the array
 * shared with the dialog by genderIndex.
 */
package com.tortatix.ui.activity;

import android.content.DialogInterface;

class GenderConfirmListener implements android.content.DialogInterface.OnClickListener {

	final GenderClickListener listener;
	private final String[] choicesArray;

	GenderConfirmListener(GenderClickListener listener, String[] choicesArray) {
		this.listener = listener;
		this.choicesArray = choicesArray;
	}
	
	@Override
	public void onClick(DialogInterface v, int i) {
		// A negative index means no row was chosen, so genderText is left as it was.
		if (listener.activity.genderIndex >= 0) {
			listener.activity.genderText.setText(choicesArray[listener.activity.genderIndex]);
		}
	}
}
