/*
 * Called when MyInfo's recording finishes playing: stops the player if one exists and always
 * resets the play button to the small play icon.
 */
package com.tortatix.ui.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import com.tortatix.R;

class InfoCompletionListener implements OnCompletionListener {
	final MyInfo info;

	InfoCompletionListener(final MyInfo info) {
		this.info = info;
	}

	@Override
	public void onCompletion(MediaPlayer mediaplayer) {
		if (info.recordPlayer != null) {
			info.recordPlayer.stopPlaying();
		}
		info.playRecordButton
				.setBackgroundResource(R.drawable.ic_record_play_small);
	}
}
