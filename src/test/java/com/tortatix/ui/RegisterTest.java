/*
 * Walks the sign-up flow, from GetverifycodeActivity's number check and code request to the
 * Register screen it opens. On Register it checks a successful registration that opens
 * MainActivity once SIP is started, the refusals for a short password and a wrong code, and the
 * resend countdown. askCode and fill are shared helpers, and every test starts from a reset
 * backend.
 */
package com.tortatix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.tortatix.AppTestRunner;
import com.tortatix.R;
import com.tortatix.TestUtil;
import com.tortatix.app.WMApplication;
import com.tortatix.backend.Backend;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.ui.activity.GetverifycodeActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class RegisterTest {

	static final String PHONE = "13900000003";

	@Before
	public void setUp() {
		TestUtil.freshBackend();
	}

	/** The verify-code screen: a phone number, "get code", and the Register screen it opens. */
	static Register askCode(String phone) {
		GetverifycodeActivity verify = Robolectric.buildActivity(GetverifycodeActivity.class).setup().get();
		((EditText) verify.findViewById(R.id.codeInput)).setText(phone);
		verify.findViewById(R.id.getCodeButton).performClick();
		// The toast confirms the code request succeeded; Register is then opened from the next
		// started intent.
		TestUtil.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		return TestUtil.open(Register.class, TestUtil.next());
	}

	/**
	 * The code goes into the field with id register_phone_number_edittext, and the password goes
	 * into login_password_edittext.
	 */
	static void fill(Register reg, String code, String password) {
		((EditText) reg.findViewById(R.id.register_phone_number_edittext)).setText(code);
		((EditText) reg.findViewById(R.id.login_password_edittext)).setText(password);
	}

	@Test
	public void verifyCodeChecksTheNumberThenSendsTheCode() {
		GetverifycodeActivity verify = Robolectric.buildActivity(GetverifycodeActivity.class).setup().get();
		((EditText) verify.findViewById(R.id.codeInput)).setText("12345678901");
		verify.findViewById(R.id.getCodeButton).performClick();
		// A malformed number raises an alert dialog instead of a toast, and no code is sent.
		assertEquals(verify.getString(2131034496), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		Register reg = askCode(PHONE);
		assertEquals(PHONE, reg.getIntent().getStringExtra("phone_num"));
		// The backend has recorded a code for the number.
		assertNotNull(Backend.smsCode(PHONE));
	}

	@Test
	public void registerSavesTheUserAndOpensMainOnceSipRegisters() {
		TestUtil.startSip();
		Register reg = askCode(PHONE);
		// Uses the code the backend actually issued.
		fill(reg, Backend.smsCode(PHONE), "secret6");
		// The female button must store gender 2.
		reg.findViewById(R.id.register_gender_female_radiobutton).performClick();
		reg.findViewById(R.id.register_next_button_text).performClick();
		TestUtil.waitFor(reg::isFinishing);
		assertEquals(MainActivity.class.getName(), TestUtil.nextScreen());
		WMUserInfo user = Backend.userByPhone(PHONE);
		assertEquals(2, user.getGender());
		assertEquals(user.getUserId(), ((WMApplication) reg.getApplication()).getUserId());
		assertTrue(reg.getSharedPreferences("global", Context.MODE_PRIVATE).getBoolean("islogin", false));
	}

	@Test
	public void shortPasswordAndWrongCodeAreRefused() {
		Register reg = askCode(PHONE);
		String code = Backend.smsCode(PHONE);
		fill(reg, code, "12345");
		reg.findViewById(R.id.register_agree_button).performClick();
		// The five-character password is refused before any request, so its toast is already
		// shown.
		assertEquals(reg.getString(2131034492), ShadowToast.getTextOfLatestToast());
		// Chooses a code that differs from the real one: if the real code is "11111", "22222" is
		// used instead.
		fill(reg, code.equals("11111") ? "22222" : "11111", "secret6");
		reg.findViewById(R.id.register_agree_button).performClick();
		TestUtil.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A wrong code must create no user.
		assertEquals(null, Backend.userByPhone(PHONE));
		assertFalse(reg.isFinishing());
	}

	@Test
	public void codeCanBeSentAgainAfterTheCountdown() {
		Register reg = askCode(PHONE);
		TextView again = (TextView) reg.findViewById(R.id.register_verify_code_text);
		// Resending is disabled right after a code is sent. Sixty seconds of looper time must
		// re-enable it and restore the button title.
		assertFalse(again.isClickable());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(again.isClickable());
		assertEquals(reg.getString(R.string.base_verify_code_button_title), again.getText().toString());
		// The toast is cleared so the wait cannot match the earlier toast with the same text.
		ShadowToast.reset();
		again.performClick();
		TestUtil.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(again.isClickable());
	}
}
