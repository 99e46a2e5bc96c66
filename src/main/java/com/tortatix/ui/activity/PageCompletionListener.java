/*
 * When MyPage's recording finishes, stops the player if there is one and always resets the play
 * button to the play icon.
 */
package com.tortatix.ui.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import com.tortatix.R;

class PageCompletionListener implements OnCompletionListener {
	final MyPage page;
	
	PageCompletionListener(final MyPage page) {
		this.page = page;
	}
	
	@Override
	public void onCompletion(MediaPlayer mediaplayer) {
		if (page.recordPlayer != null) {
			page.recordPlayer.stopPlaying();
		}
		page.playRecordButton.setBackgroundResource(R.drawable.ic_record_play);
	}
}
