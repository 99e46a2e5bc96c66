package com.tortatix.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tortatix.TestUtil;
import com.tortatix.service.SipService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The host's part in the sign-in tests: the service and the screens the app starts, a finger's pull. */
final class SignInHost {

	private SignInHost() {
	}

	/** Creates the SipService that WMApplication started, as the system would. */
	static void startSip() {
		Intent[] started = new Intent[1];
		TestUtil.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
		Robolectric.buildService(SipService.class, started[0]).create().startCommand(0, 1);
	}

	/** The class name of the next screen the app asked for (null if none). */
	static String nextScreen() {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	/** Builds the next screen the app asked for, with its intent. */
	static <T extends Activity> T open(Class<T> screen) {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (!i.getComponent().getClassName().equals(screen.getName())) {
			throw new AssertionError("opened " + i.getComponent());
		}
		return Robolectric.buildActivity(screen, i).setup().get();
	}

	/** A finger pulls the view down (refresh) or up (load more) and lets go. */
	static void pull(View v, boolean down) {
		long t = SystemClock.uptimeMillis();
		int d = down ? 300 : -300;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 350, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 350 + d / 2, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 350 + d, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 350 + d, 0));
	}
}
