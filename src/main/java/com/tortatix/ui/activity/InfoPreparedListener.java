/*
 * Once MyInfo's recording is prepared, hands the play button to the recording player to start
 * playback; does nothing without a player.
 */
package com.tortatix.ui.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;

class InfoPreparedListener implements OnPreparedListener {
	final MyInfo info;

	InfoPreparedListener(final MyInfo info) {
		this.info = info;
	}

	@Override
	public void onPrepared(MediaPlayer mplayer) {
		if (info.recordPlayer != null) {
			info.recordPlayer.playOnButton(info.playRecordButton);
		}
	}
}
