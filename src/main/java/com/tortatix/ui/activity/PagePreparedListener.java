/*
 * Once MyPage's recording is prepared, passes the play button to the recording player to start
 * playback, unless no player exists.
 */
package com.tortatix.ui.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;

class PagePreparedListener implements OnPreparedListener {
	
	final MyPage page;
	
	PagePreparedListener(final MyPage page) {
		this.page = page;
	}
	 
	@Override
	public void onPrepared(MediaPlayer mplayer) {
		if (page.recordPlayer != null) {
			page.recordPlayer.playOnButton(page.playRecordButton);
		}
	}
}
