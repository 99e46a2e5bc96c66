/*
 * Play button handler. It disables the tapped button and gives it the pressed color, then asks
 * RecordDemo to play the recorded file.
 */
package com.tortatix.ui.activity;

import android.view.View;
import android.widget.Button;

import com.tortatix.R;

class RecordDemoClickListener implements android.view.View.OnClickListener {
	final RecordDemo activity;

	RecordDemoClickListener(RecordDemo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Button playButton;

		// The clicked view is cast to Button, so this listener may only be attached to a Button.
		playButton = (Button) v;
		playButton.setEnabled(false);
		playButton.setBackgroundColor(activity.getResources()
				.getColor(R.color.play_pressed));
		activity.playRecordedFile();
	}
}
