/*
 * Starts the SoundRecord activity when the record view is tapped. It uses startActivity, so no
 * result comes back to ProfileEdit.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.tortatix.utils.Log;

class RecordClickListener implements android.view.View.OnClickListener {
	final ProfileEdit activity;

	RecordClickListener(ProfileEdit activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		Log.d("ProfileEdit", "record view click!");

		Intent intent = new Intent();
		intent.setClass(activity, SoundRecord.class);
		activity.startActivity(intent);
	}
}
