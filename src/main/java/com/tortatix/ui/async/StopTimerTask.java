package com.tortatix.ui.async;

import android.os.Handler;
import android.os.Looper;

import com.tortatix.utils.Log;

import java.util.TimerTask;

/**
 * Runs on the Timer's own thread once 30 s have passed, and hands the stop to the main thread,
 * where the player is used.
 */
class StopTimerTask extends TimerTask {
	final SoundPlayer owner;

	StopTimerTask( SoundPlayer owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Log.d("SoundPlaying", "StopTimerTask");

		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				owner.stopPlaying();
			}
		});
	}
}
