package com.tortatix.adapter;

import android.media.MediaPlayer;

import com.tortatix.R;

/**
 * After playback ends, stops the player and sets the last clicked icon back to the sound drawable.
 */
class RecordCompletionListener implements MediaPlayer.OnCompletionListener {

	final RecordClickListener clickListener;

	RecordCompletionListener(RecordClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// The icon reset runs even without a player, so currentRecordIcon must already be set.
		if (clickListener.adapter.player != null)
			clickListener.adapter.player.stopPlaying();
		// end of record and change the icon
		clickListener.adapter.currentRecordIcon.setBackgroundResource(R.drawable.wm_icon_sound);
	}

}
