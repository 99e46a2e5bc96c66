/*
 * Checks the two ways a signed-in session ends: the logout button on MainActivity's personal page,
 * and a token the backend has expired. Both cases must clear the "islogin" preference, finish
 * MainActivity and route to Login. The button path also needs the QQ session invalidated and the
 * server token cleared.
 */
package com.tortatix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.view.ViewPager;

import com.tortatix.AppTestRunner;
import com.tortatix.R;
import com.tortatix.TestUtil;
import com.tortatix.auth.QqAuthListener;
import com.tortatix.auth.QqAuthManager;
import com.tortatix.backend.Backend;
import com.tortatix.bean.WMUserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class LogoutTest {

	WMUserInfo me;

	@Before
	public void setUp() {
		TestUtil.freshBackend();
		// Starts every test already signed in as this user, so MainActivity opens without going
		// through Login.
		me = TestUtil.signIn("13600000006", 1);
	}

	/**
	 * Reads the same "islogin" flag that Login writes on success.
	 */
	boolean signedIn(Context c) {
		return c.getSharedPreferences("global", Context.MODE_PRIVATE).getBoolean("islogin", false);
	}

	@Test
	public void logoutClearsTheSessionClosesMainAndOpensLogin() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		boolean[] qq = new boolean[1];
		// Signs in to QQ first so the test can then check that logout also invalidates the QQ
		// session.
		QqAuthManager.getInstance().login(main, new QqAuthListener() {
			protected void onComplete(JSONObject response) {
				qq[0] = true;
			}

			public void onFailure() {
			}
		});
		TestUtil.waitFor(() -> qq[0]);
		((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3, false);
		TestUtil.waitFor(() -> main.findViewById(R.id.logout_btn) != null);
		main.findViewById(R.id.logout_btn).performClick();
		// Confirms the logout dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestUtil.waitFor(main::isFinishing);
		assertFalse(signedIn(main));
		assertFalse(QqAuthManager.getInstance().isSessionValid());
		assertEquals(Login.class.getName(), TestUtil.nextScreen());
		// Clearing the token on the server finishes after the screen change, so it is polled for.
		TestUtil.waitFor(() -> Backend.user(me.getUserId()).getToken() == null);
	}

	@Test
	public void anExpiredTokenForcesALogout() {
		// The token is expired before launch, so the first authenticated request MainActivity
		// makes is refused.
		Backend.expireToken(me.getUserId());
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestUtil.waitFor(main::isFinishing);
		assertEquals(main.getString(2131034595), ShadowToast.getTextOfLatestToast());
		assertFalse(signedIn(main));
		String next;
		// Other screens may be started before Login; this drains them until Login or nothing is
		// left.
		while ((next = TestUtil.nextScreen()) != null && !next.equals(Login.class.getName())) {
		}
		assertEquals(Login.class.getName(), next);
	}
}
