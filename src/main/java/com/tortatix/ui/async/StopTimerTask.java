package com.tortatix.ui.async;

import com.tortatix.utils.Log;

import java.util.TimerTask;

/**
 * Runs on the Timer's own thread, not the main thread, once 30 s have passed.
 */
class StopTimerTask extends TimerTask {
	final SoundPlayer owner;

	StopTimerTask( SoundPlayer owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Log.d("SoundPlaying", "StopTimerTask");

		owner.stopPlaying();
	}
}
