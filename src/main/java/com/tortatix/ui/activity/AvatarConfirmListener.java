/*
 * Positive-button handler of the avatar source dialog. On confirm it reaches the owning
 * ProfileEdit through the click listener and calls chooseAvatarSource.
 */
package com.tortatix.ui.activity;

import android.content.DialogInterface;

class AvatarConfirmListener implements android.content.DialogInterface.OnClickListener  {
	final AvatarPickClickListener listener;

	AvatarConfirmListener(AvatarPickClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		listener.activity.chooseAvatarSource();
	}
}
