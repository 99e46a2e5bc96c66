/*
 * Covers ProfileEdit and the CitiesActivity chooser it starts. edit() stores an emotion on the
 * cached user before the screen is built, so the screen starts from that saved value. choose()
 * picks a list item in the latest alert dialog and confirms it. The first test edits every field,
 * saves, and checks Backend, the cached user, the uploaded avatar and the UPDATEUSRINFO broadcast.
 * The others check that gender can change only once, and the province and city wheels.
 */
package com.tortatix.ui.activity;

import static com.tortatix.TestUtil.freshBackend;
import static com.tortatix.TestUtil.mediaStore;
import static com.tortatix.TestUtil.next;
import static com.tortatix.TestUtil.open;
import static com.tortatix.TestUtil.photograph;
import static com.tortatix.TestUtil.signIn;
import static com.tortatix.TestUtil.text;
import static com.tortatix.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.tortatix.AppTestRunner;
import com.tortatix.R;
import com.tortatix.app.WMApplication;
import com.tortatix.backend.Backend;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.utils.WMConstants;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** ProfileEdit and its city chooser. */
@RunWith(AppTestRunner.class)
public class ProfileEditTest {
	WMApplication app;
	WMUserInfo me;

	@Before
	public void setUp() {
		freshBackend();
		app = (WMApplication) RuntimeEnvironment.getApplication();
		me = signIn("13900000401", 1);
	}

	/** The stored user has this emotion, as after an earlier save. */
	private ProfileEdit edit(int emotion) {
		WMUserInfo u = app.getUserInfo();
		u.setEmotion(emotion);
		app.saveUserInfo(u);
		return Robolectric.buildActivity(ProfileEdit.class).setup().get();
	}

	private void choose(int item) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(d).clickOnItem(item);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling lets updates posted after the confirm reach the screen before the next step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void savesAvatarBirthdayEmotionCityAndNicknameThenCloses() throws Exception {
		mediaStore();
		ProfileEdit pe = edit(4);
		// Emotion 4 is shown as "同性", and the emotion dialog later opens with item 4 checked.
		assertEquals("同性", text(pe, R.id.profile_edit_emotion));
		pe.findViewById(R.id.record_changePassword).performClick();
		assertEquals(SoundRecord.class.getName(), next().getComponent().getClassName());

		pe.findViewById(R.id.record_avatar).performClick();
		// A 400x300 photo is uploaded as a 300x300 avatar.
		choose(1); // 拍照
		photograph(pe, 400, 300);
		pe.findViewById(R.id.relativelayout_profile_edit_birthday).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so month 4 is May and the saved birthday starts with
		// "1990-05-01".
		date.updateDate(1990, 4, 1);
		date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		pe.findViewById(R.id.personal_profile_container).performClick();
		assertEquals(4, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
		choose(1);
		pe.findViewById(R.id.scrollview_city).performClick();
		Intent cities = next();
		CitiesActivity c = open(CitiesActivity.class, cities);
		// Confirming without scrolling returns province 1 and the middle city of its list, as the
		// asserts at the end show.
		c.findViewById(R.id.confirmBtn).performClick();
		shadowOf(pe).receiveResult(cities, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		((EditText) pe.findViewById(R.id.profile_edit_nickname_input)).setText("新昵称");

		pe.findViewById(R.id.titleBar_saveText).performClick();
		waitFor(pe::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(pe).getResultCode());
		WMUserInfo saved = Backend.user(me.getUserId());
		assertEquals("新昵称", saved.getNickName());
		assertTrue(saved.getBirthday().startsWith("1990-05-01"));
		assertEquals(1, saved.getEmotion());
		assertEquals(WMConstants.PROVINCES[1], saved.getProvince());
		assertEquals(WMConstants.CITIES[1][WMConstants.CITIES[1].length / 2], saved.getCity());
		assertEquals("新昵称", app.getUserInfo().getNickName());
		assertEquals(saved.getHttpAvatar(), app.getUserInfo().getHttpAvatar());
		byte[] jpeg = Backend.file(saved.getHttpAvatar());
		Bitmap avatar = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		assertEquals(300, avatar.getWidth());
		assertEquals(300, avatar.getHeight());
		// The last broadcast must be UPDATEUSRINFO, so screens listening for it reread the saved
		// user.
		Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
		assertEquals("MSG_android.intent.action.UPDATEUSRINFO", sent.getAction());
	}

	@Test
	public void genderChangesOnlyOnceAndOtherFieldsKeepTheirValues() {
		// Emotion 3 is never touched in this test and must still be saved as 3.
		ProfileEdit pe = edit(3);
		pe.findViewById(R.id.relativelayout_profile_edit_gender).performClick();
		// Item 1 is "女", which is stored as gender 2 and marks the gender as changed.
		choose(1); // 女
		assertEquals("女", text(pe, R.id.profile_edit_gender));
		pe.findViewById(R.id.titleBar_saveText).performClick();
		waitFor(pe::isFinishing);
		WMUserInfo saved = Backend.user(me.getUserId());
		assertEquals(2, saved.getGender());
		assertTrue(saved.isChangedGender());
		assertEquals(3, saved.getEmotion());

		ProfileEdit again = Robolectric.buildActivity(ProfileEdit.class).setup().get();
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		again.findViewById(R.id.relativelayout_profile_edit_gender).performClick();
		assertEquals("性别只能修改一次", ShadowToast.getTextOfLatestToast());
		// The second screen shows a toast and opens no new dialog, so the latest alert dialog is
		// still the one from before the click.
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void provinceWheelRefillsTheCitiesConfirmReturnsThemCancelNothing() {
		CitiesActivity c = Robolectric.buildActivity(CitiesActivity.class).setup().get();
		WheelView provinces = (WheelView) c.findViewById(R.id.country);
		WheelView cities = (WheelView) c.findViewById(R.id.city);
		long t = SystemClock.uptimeMillis();
		// A drag from y=600 up to y=100 over 400 ms, ending in ACTION_UP, turns the province wheel
		// forward past item 1.
		float[] ys = { 600, 500, 300, 100, 100 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int k = 0; k < ys.length; k++) {
			provinces.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * k, actions[k], 50, ys[k], 0));
		}
		int p = provinces.getCurrentItem();
		assertTrue(p > 1);
		String city = WMConstants.CITIES[p][WMConstants.CITIES[p].length / 2];
		// Changing the province refills the city wheel. Its third child shows the middle city of
		// the new province, and confirm returns both names.
		assertEquals(city, ((TextView) cities.getChildAt(2)).getText().toString());
		c.findViewById(R.id.confirmBtn).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
		assertEquals(WMConstants.PROVINCES[p], shadowOf(c).getResultIntent().getStringExtra("newprovince"));
		assertEquals(city, shadowOf(c).getResultIntent().getStringExtra("newcity"));

		CitiesActivity cancelled = Robolectric.buildActivity(CitiesActivity.class).setup().get();
		// Cancel finishes with RESULT_CANCELED and no result intent.
		cancelled.findViewById(R.id.cancelBtn).performClick();
		assertTrue(cancelled.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
		assertNull(shadowOf(cancelled).getResultIntent());
	}
}
