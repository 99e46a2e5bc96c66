package com.tortatix;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tortatix.app.WMApplication;
import com.tortatix.backend.Backend;
import com.tortatix.bean.WMUserInfo;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** What the tests share: the backend stand-in, a signed-in user, and waiting for the app's threads. */
public final class TestUtil {

	private TestUtil() {
	}

	/** Starts the backend stand-in (once per JVM) with empty state. */
	public static void freshBackend() {
		Backend.start();
		Backend.reset();
	}

	/** Creates a user on the backend and stores it in the app as a login does. */
	public static WMUserInfo signIn(String phone, int gender) {
		WMUserInfo user = Backend.addUser(phone, "123456", gender, "用户" + phone.substring(7));
		WMApplication app = (WMApplication) RuntimeEnvironment.getApplication();
		app.saveUserInfo(user);
		app.setLoggedIn(true);
		return user;
	}

	/** Runs the main looper until the condition holds, while the app's threads work (10 s at most). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		fail("timed out waiting");
	}
}
