/*
 * Marks the speaker button selected only when mediaState exists and has the speakerphone on; a
 * null state shows it unselected.
 */
package com.tortatix.ui.incall;

/**
 * Shows the audio route on the speaker button.
 */
class MediaStateUpdater implements Runnable {

	final CallActivity activity;

	MediaStateUpdater(CallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.speakerButton.setSelected(activity.mediaState != null && activity.mediaState.isSpeakerphoneOn);
	}
}
