/*
 * When the shared player reports it is prepared, passes the icon of the row last clicked to
 * SoundPlayer.playOnImage; with no player it does nothing.
 */
package com.tortatix.adapter;

import android.media.MediaPlayer;

class RecordPreparedListener implements MediaPlayer.OnPreparedListener{

	final RecordClickListener clickListener;

	RecordPreparedListener(RecordClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		if (clickListener.adapter.player != null)
			clickListener.adapter.player.playOnImage(clickListener.adapter.currentRecordIcon);
	}
}
