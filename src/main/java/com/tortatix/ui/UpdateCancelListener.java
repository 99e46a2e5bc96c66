/*
 * Only dismisses the dialog; no download starts and updateInfo stays as it was.
 */
package com.tortatix.ui;

import android.content.DialogInterface;

/**
 * "取消" in the update dialog closes it.
 */
class UpdateCancelListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	UpdateCancelListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
