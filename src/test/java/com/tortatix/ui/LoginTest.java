/*
 * Drives the Login screen under Robolectric by filling its account and password fields and
 * clicking its button, against a backend that is reset and seeded with one user before each test.
 * A good login is expected to open MainActivity only after SIP has been started, and then to write
 * the "global" preferences and the session key. Bad input must produce one toast per kind of
 * error. A login whose SIP never registers must end on the quit timer, and the QQ path must create
 * a user from the Tencent profile fields and upload the figure as its avatar.
 */
package com.tortatix.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.tencent.tauth.Tencent;
import com.tortatix.AppTestRunner;
import com.tortatix.R;
import com.tortatix.TestUtil;
import com.tortatix.app.WMApplication;
import com.tortatix.backend.Backend;
import com.tortatix.bean.WMUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class LoginTest {

	static final String PHONE = "13500000004";

	Login login;

	@Before
	public void setUp() {
		// The reset comes first so that users and tokens from earlier tests cannot leak in, and
		// the activity is built last so that the seeded user already exists when it starts.
		TestUtil.freshBackend();
		Backend.addUser(PHONE, "secret6", 1, "丁");
		login = Robolectric.buildActivity(Login.class).setup().get();
	}

	/**
	 * Input errors are asserted right after this click, so they must be raised synchronously. Only
	 * requests that reach the backend need TestUtil.waitFor.
	 */
	void logIn(String phone, String password) {
		((EditText) login.findViewById(R.id.login_account_edittext)).setText(phone);
		((EditText) login.findViewById(R.id.login_password_edittext)).setText(password);
		login.findViewById(R.id.login_button_text).performClick();
	}

	@Test
	public void loginSavesTheUserAndOpensMainOnceSipRegisters() {
		// SIP has to be started before the click; without it the login stalls and the quit timer
		// fires instead, which is what quitTimerEndsALoginThatNeverRegisters relies on.
		TestUtil.startSip();
		logIn(PHONE, "secret6");
		TestUtil.waitFor(login::isFinishing);
		assertEquals(MainActivity.class.getName(), TestUtil.nextScreen());
		SharedPreferences global = login.getSharedPreferences("global", Context.MODE_PRIVATE);
		assertTrue(global.getBoolean("islogin", false));
		assertEquals(PHONE, global.getString("login_id", ""));
		WMUserInfo user = Backend.userByPhone(PHONE);
		// The session key is the user id and the token joined by a colon, so user 7 with token
		// "abc" gives "7:abc".
		assertEquals(user.getUserId() + ":" + user.getToken(), ((WMApplication) login.getApplication()).getSessionKey());
	}

	@Test
	public void badInputAndWrongPasswordShowTheirMessages() {
		logIn("", "");
		assertEquals(login.getString(R.string.tvw_error_account_or_password_empty), ShadowToast.getTextOfLatestToast());
		// A five-character password is rejected locally as invalid, before any request is sent.
		logIn(PHONE, "12345");
		assertEquals(login.getString(R.string.tvw_error_account_or_password_invalid), ShadowToast.getTextOfLatestToast());
		// The number has the right length but starts with 2, so it fails the mobile-number check.
		logIn("23500000004", "secret6");
		assertEquals(login.getString(R.string.tvw_error_mobile_no_invalid), ShadowToast.getTextOfLatestToast());
		// A well-formed but wrong password is the only case that reaches the backend, so its toast
		// arrives later and is polled for.
		logIn(PHONE, "secret7");
		TestUtil.waitFor(() -> login.getString(R.string.tvw_error_login_fail).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
	}

	@Test
	public void quitTimerEndsALoginThatNeverRegisters() throws InterruptedException {
		logIn(PHONE, "secret6");
		// SIP is never started here, so the login waits for registration; quitting turns true once
		// the quit timer is armed.
		TestUtil.waitFor(() -> login.quitting);
		// Sleeps 30 s of wall-clock time before polling for the timeout toast.
		Thread.sleep(30000);
		TestUtil.waitFor(() -> login.getString(R.string.tvw_error_time_out_attempt_try_again)
				.equals(ShadowToast.getTextOfLatestToast()));
		assertNull(TestUtil.nextScreen());
		assertFalse(login.isFinishing());
	}

	@Test
	public void qqLoginSignsInAndUploadsTheQqFigure() {
		byte[] figure = { 7, 7, 7 };
		// The figure is stored as another user's blog image, so Tencent.figureUrl points at bytes
		// the backend serves; the avatar is later compared byte for byte with them.
		Tencent.figureUrl = Backend.addBlog(Backend.addUser("13500000005", "secret6", 1, "戊").getUserId(), "图",
				figure).getHttpImageUrl();
		Tencent.nickname = "小Q";
		Tencent.gender = "女";
		TestUtil.startSip();
		// This view starts the QQ login.
		login.findViewById(R.id.login_clear_text).performClick();
		TestUtil.waitFor(login::isFinishing);
		assertEquals(MainActivity.class.getName(), TestUtil.nextScreen());
		int id = ((WMApplication) login.getApplication()).getUserId();
		assertEquals("小Q", Backend.user(id).getNickName());
		// The QQ gender "女" must be stored as 2, the value addUser uses for female users elsewhere
		// in these tests.
		assertEquals(2, Backend.user(id).getGender());
		// The avatar upload finishes after MainActivity opens, so it is waited for separately.
		TestUtil.waitFor(() -> Backend.user(id).getHttpAvatar() != null);
		assertArrayEquals(figure, Backend.file(Backend.user(id).getHttpAvatar()));
	}
}
