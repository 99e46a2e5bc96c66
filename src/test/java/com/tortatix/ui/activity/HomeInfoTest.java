/*
 * Covers the home tab of MainActivity and the MyInfo screen. The home test switches the pager to
 * the fourth page and checks the shown user. It clicks each row and expects the matching screen,
 * then changes the stored nickname and broadcasts UPDATEUSRINFO so the tab redraws. The MyInfo
 * test opens the signed-in user's own profile first, then another user's profile, and plays that
 * user's voice intro with timed idling.
 */
package com.tortatix.ui.activity;

import static com.tortatix.TestUtil.freshBackend;
import static com.tortatix.TestUtil.idleFor;
import static com.tortatix.TestUtil.next;
import static com.tortatix.TestUtil.open;
import static com.tortatix.TestUtil.playable;
import static com.tortatix.TestUtil.signIn;
import static com.tortatix.TestUtil.text;
import static com.tortatix.TestUtil.voiceIntro;
import static com.tortatix.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tortatix.AppTestRunner;
import com.tortatix.R;
import com.tortatix.app.WMApplication;
import com.tortatix.backend.Backend;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The home tab and MyInfo. */
@RunWith(AppTestRunner.class)
public class HomeInfoTest {
	WMApplication app;

	@Before
	public void setUp() {
		freshBackend();
		app = (WMApplication) RuntimeEnvironment.getApplication();
	}

	@Test
	public void homeShowsTheUserRefreshesAndItsRowsOpenTheirScreens() {
		WMUserInfo me = signIn("13900000201", 1);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3, false);
		waitFor(() -> main.findViewById(R.id.name) != null);
		assertEquals(me.getNickName(), text(main, R.id.name));
		// The id line is the fixed label followed by getTortaTixId().
		assertEquals("玩美号： " + me.getTortaTixId(), text(main, R.id.userid));

		// rows and opens are paired by index, so the two arrays must keep the same length and
		// order.
		int[] rows = { R.id.profile_page, R.id.my_wallet, R.id.my_card_surface, R.id.my_followers, R.id.my_fans,
				R.id.message, R.id.settings, R.id.about };
		Class<?>[] opens = { MyInfo.class, MyPage.class, MyFollow.class, MyFans.class, CallPrice.class,
				MyWallet.class, RecordTest.class, Settings.class };
		// Empties the started-activity queue so each next() below returns only the screen opened
		// by that click.
		while (next() != null) {
			// screens started before the tab was shown
		}
		for (int k = 0; k < rows.length; k++) {
			main.findViewById(rows[k]).performClick();
			assertEquals(opens[k].getName(), next().getComponent().getClassName());
		}

		me.setNickName("新名字");
		// The saved user must be stored before the broadcast, since the broadcast only prompts the
		// tab to reread it.
		app.saveUserInfo(me);
		main.sendBroadcast(new Intent("MSG_android.intent.action.UPDATEUSRINFO"));
		waitFor(() -> text(main, R.id.name).equals("新名字"));
	}

	@Test
	public void myInfoShowsOwnOrAnotherUserAndPlaysTheVoiceIntro() throws Exception {
		WMUserInfo me = signIn("13900000202", 1);
		MyInfo own = Robolectric.buildActivity(MyInfo.class).setup().get();
		assertEquals(me.getNickName(), text(own, R.id.tv_nickname));
		// On one's own profile the play button is hidden and the edit control opens ProfileEdit.
		assertEquals(View.GONE, own.playRecordButton.getVisibility());
		own.findViewById(R.id.iv_fav_check).performClick();
		assertEquals(ProfileEdit.class.getName(), next().getComponent().getClassName());

		WMUserInfo her = Backend.addUser("13900000203", "123456", 2, "小美");
		String record = voiceIntro(her);
		// isfromMainpage false together with calluserinfo makes MyInfo show the given user, not
		// the signed-in one.
		Intent i = new Intent(app, MyInfo.class).putExtra("isfromMainpage", false)
				.putExtra("calluserinfo", Backend.user(her.getUserId()));
		MyInfo info = open(MyInfo.class, i);
		assertEquals("小美", text(info, R.id.tv_nickname));
		assertEquals("女", text(info, R.id.tv_gender));
		// Gender 2 reads "女", and an emotion that was never set reads "保密".
		assertEquals("保密", text(info, R.id.tv_emotion));

		playable(record);
		info.playRecordButton.performClick();
		// After 100 ms the play button's background is an animation, so playback has started.
		idleFor(100);
		assertTrue(info.playRecordButton.getBackground() instanceof AnimationDrawable);
		idleFor(1000);
		// By 1.1 s the background is back to the static ic_record_play_small icon.
		assertEquals(R.drawable.ic_record_play_small, shadowOf(info.playRecordButton.getBackground()).getCreatedFromResId());
	}
}
