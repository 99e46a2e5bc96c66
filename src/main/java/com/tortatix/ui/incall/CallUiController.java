/*
 * Drives the call screen's idle behaviour from one repeating Runnable on a Handler. start enables
 * orientation callbacks and arms the timer. Each touch calls restartTimer, and run chooses between
 * the proximity wake lock and the locker, then re-arms itself. stop and release cancel the pending
 * check.
 */
package com.tortatix.ui.incall;

import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;

import com.tortatix.ui.incall.locker.ScreenLocker;

/**
 * The call screen's proximity and orientation control. Every few seconds without a touch, while a
 * call is up: when all calls are held at the ear (allCallsIdle) the proximity sensor may turn the
 * screen off; else the slide locker covers the screen. The phone's orientation goes to
 * adjustSpeaker.
 */
class CallUiController implements OrientationCallback, Runnable {

	/**
	 * Milliseconds: the first check comes 10 s after the last touch, then one every 10 s.
	 */
	private static final long LOCK_DELAY = 10000;

	private final CallActivity activity;
	private final SpeakerChangeListener listener;
	private final ScreenLocker locker;
	private final AccelerometerOrientation orientation;
	private final PowerManager.WakeLock proximityLock;
	private final Handler handler = new Handler();

	CallUiController(CallActivity activity, SpeakerChangeListener listener, ScreenLocker locker) {
		this.activity = activity;
		this.listener = listener;
		this.locker = locker;
		orientation = new AccelerometerOrientation(activity, this);
		PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
		proximityLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "com.tortatix.incall.proximity");
		// Not reference counted, so the acquire on every check does not pile up, and one release
		// drops it.
		proximityLock.setReferenceCounted(false);
	}

	void start() {
		orientation.enable(true);
		restartTimer();
	}

	void stop() {
		orientation.enable(false);
		handler.removeCallbacks(this);
		locker.hide();
	}

	/** After a touch: the locker goes away and comes back LOCK_DELAY later. */
	void restartTimer() {
		locker.hide();
		// Removed first so only one check is ever pending; a touch pushes it back rather than
		// adding a second loop.
		handler.removeCallbacks(this);
		handler.postDelayed(this, LOCK_DELAY);
	}

	void release(int flags) {
		handler.removeCallbacks(this);
		if (proximityLock.isHeld()) {
			proximityLock.release(flags);
		}
	}

	@Override
	public void run() {
		// An ended call counts as no call, so neither the lock nor the locker is applied.
		boolean inCall = activity.currentCall != null && !activity.currentCall.isAfterEnded();
		if (inCall && listener.allCallsIdle()) {
			proximityLock.acquire();
		} else {
			if (proximityLock.isHeld()) {
				proximityLock.release();
			}
			if (inCall) {
				locker.show();
			}
		}
		// Re-posted on every path, so checks go on until stop, release or restartTimer removes
		// them.
		handler.postDelayed(this, LOCK_DELAY);
	}

	@Override
	public void onOrientationChanged(int o) {
		// Only value 1 counts as upright; every other value passes false.
		listener.adjustSpeaker(o == 1);
	}
}
