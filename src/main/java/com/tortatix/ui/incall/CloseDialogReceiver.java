/*
 * On any broadcast it receives, dismisses the activity's confirmDialog when one exists. The action
 * is not checked, so the registration filter decides when this fires.
 */
package com.tortatix.ui.incall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the call screen's dialog when the system closes its dialogs (home key, recent apps).
 */
class CloseDialogReceiver extends BroadcastReceiver {

	final CallActivity activity;

	CloseDialogReceiver(CallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.confirmDialog != null) {
			activity.confirmDialog.dismiss();
		}
	}
}
