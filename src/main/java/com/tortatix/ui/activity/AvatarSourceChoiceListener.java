/*
 * Single-choice handler that stores the tapped row index, 0 or 1 for the two avatar sources, in
 * ProfileEdit.pickMode. The confirm button acts on it later.
 */
package com.tortatix.ui.activity;

import android.content.DialogInterface;

class AvatarSourceChoiceListener implements android.content.DialogInterface.OnClickListener {
	final AvatarPickClickListener listener;

	AvatarSourceChoiceListener(AvatarPickClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface arg0, int index) {
		listener.activity.pickMode = index;
	}
}
