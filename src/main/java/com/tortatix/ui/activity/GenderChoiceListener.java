/*
 * Single-choice handler that stores the tapped row index in ProfileEdit.genderIndex.
 * GenderConfirmListener and the profile save both read it later.
 */
package com.tortatix.ui.activity;

import android.content.DialogInterface;

class GenderChoiceListener implements android.content.DialogInterface.OnClickListener {
	final GenderClickListener listener;

	GenderChoiceListener(GenderClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface v, int i) {
		listener.activity.genderIndex = i;
	}
}
