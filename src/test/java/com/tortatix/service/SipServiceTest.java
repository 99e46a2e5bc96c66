package com.tortatix.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;

import com.tortatix.R;
import com.tortatix.TestUtil;
import com.tortatix.api.ApiPreferences;
import com.tortatix.app.WMApplication;
import com.tortatix.backend.Backend;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.db.AccountStore;
import com.tortatix.ui.Login;
import com.tortatix.ui.MainActivity;
import com.tortatix.utils.PreferencesProviderWrapper;
import com.tortatix.utils.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sipstub.SipStack;

@RunWith(RobolectricTestRunner.class)
public class SipServiceTest {

	WMApplication app;

	@Before
	public void setUp() {
		TestUtil.freshBackend();
		app = (WMApplication) RuntimeEnvironment.getApplication();
	}

	/** Creates the service that the application started (SipStarterThread, which then writes the SIP settings). */
	SipService startedService() {
		TestUtil.waitFor(() -> app.getSharedPreferences(ApiPreferences.STORE, 0).contains("stun_server"));
		Intent started = shadowOf(app).getNextStartedService();
		return Robolectric.buildService(SipService.class, started).create().startCommand(0, 1).get();
	}

	/** The registration status that SipService recorded (status code, -1 if none). */
	int statusCode() {
		AccountStore store = new AccountStore(app);
		Cursor c = store.queryStatus("1");
		int code = c.moveToFirst() ? c.getInt(c.getColumnIndex("status_code")) : -1;
		c.close();
		store.close();
		return code;
	}

	@Test
	public void loginRegistersTheStoredAccountAndEntersMain() {
		WMUserInfo user = Backend.addUser("13800000001", "123456", 1, "小明");
		startedService();
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		((EditText) login.findViewById(R.id.login_account_edittext)).setText("13800000001");
		((EditText) login.findViewById(R.id.login_password_edittext)).setText("123456");
		login.findViewById(R.id.login_button_text).performClick();
		TestUtil.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertEquals(200, statusCode());
		AccountStore store = new AccountStore(app);
		Cursor c = store.queryAccounts();
		c.moveToFirst();
		assertEquals(user.getSipUserName(), c.getString(c.getColumnIndex("username")));
		c.close();
		store.close();
	}

	@Test
	public void accountWithoutPasswordIsRefused() {
		startedService();
		TestUtil.storeAccount("wm1", "");
		assertEquals(403, statusCode());
		for (Intent i : shadowOf(app).getBroadcastIntents()) {
			assertFalse(Util.LOGIN_SUCCESS_MSG.equals(i.getAction()));
		}
	}

	@Test
	public void callsInFollowTheNetworkSetting() {
		startedService();
		TestUtil.storeAccount("wm1", "secret");
		// Robolectric's network is mobile EDGE
		new PreferencesProviderWrapper(app).setPreferenceBooleanValue("use_edge_in", false);
		int callId = SipStack.ringIn("<sip:wm2@sip.backend.example:80>");
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(6, SipStack.callState(callId));
	}
}
