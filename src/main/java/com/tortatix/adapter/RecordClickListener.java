/*
 * Plays the voice record of the callee whose avatar was clicked. It reads the position and record
 * icon from the avatar's keyed tags, stores the icon on the adapter, creates the shared
 * SoundPlayer and its prepared and completion listeners on first use, then hands the record
 * address to initPlayer.
 */
package com.tortatix.adapter;

import android.view.View;
import android.widget.ImageView;

import com.tortatix.R;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.ui.async.SoundPlayer;

class RecordClickListener implements View.OnClickListener {

	final CalleeAdapter adapter;

	RecordClickListener(CalleeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		WMUserInfo callee = adapter.getCallee((Integer) v.getTag(R.id.recordUrl));
		// The icon must be stored before initPlayer, because the prepared and completion listeners
		// read adapter.currentRecordIcon when they fire.
		adapter.currentRecordIcon = (ImageView) v.getTag(R.id.recordIcon);
		if (adapter.player == null)
			adapter.player = new SoundPlayer();
		if (adapter.preparedListener == null)
			adapter.preparedListener = new RecordPreparedListener(this);
		if (adapter.completionListener == null)
			adapter.completionListener = new RecordCompletionListener(this);

		adapter.player.initPlayer(callee.getHttpRecord(), adapter.preparedListener,
				adapter.completionListener);
	}

}
