/*
 * Exercises MainActivity against a freshly seeded backend with one signed-in user. It covers tab
 * switching and the title bar each tab shows, the back key's return to the square page and its
 * press-twice exit, the action button, and posting a camera photo with a caption. It also covers
 * the delayed version check and its update dialog. Each test launches the activity itself through
 * launch(), so setup can change the backend first.
 */
package com.tortatix.ui;

import static com.tortatix.TestUtil.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tortatix.AppTestRunner;
import com.tortatix.R;
import com.tortatix.TestUtil;
import com.tortatix.backend.Backend;
import com.tortatix.bean.PhotoTextInfo;
import com.tortatix.bean.Version;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.ui.activity.HongBao;
import com.tortatix.update.DownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class MainActivityTest {

	WMUserInfo me;
	MainActivity main;

	@Before
	public void setUp() {
		TestUtil.freshBackend();
		me = TestUtil.signIn("13800000001", 1);
	}

	void launch() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	void back() {
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	@Config(instrumentedPackages = "com.tortatix.ui") // its System.currentTimeMillis() on Robolectric's clock
	public void tabsSwitchPagesAndBackReturnsToSquareThenLeaves() {
		launch();
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
		TextView title = (TextView) main.findViewById(R.id.object_title_bar_title_text);
		// The activity opens on page 1, the square page, not on page 0.
		assertEquals(1, pager.getCurrentItem());
		assertEquals("广场", title.getText().toString());
		assertEquals("发布", main.rightTitleText.getText().toString());

		main.findViewById(R.id.text_tab_1).performClick();
		assertEquals(0, pager.getCurrentItem());
		assertEquals("语聊", title.getText().toString());
		assertEquals("快速呼叫", main.rightTitleText.getText().toString());
		main.findViewById(R.id.text_tab_4).performClick();
		assertEquals(3, pager.getCurrentItem());
		assertEquals("个人", title.getText().toString());
		assertEquals(View.INVISIBLE, main.rightTitleText.getVisibility());

		// From any other page, back returns to the square page instead of counting toward exit.
		back();
		assertEquals(1, pager.getCurrentItem());
		assertEquals("广场", title.getText().toString());
		// Five idle seconds put any earlier press outside the double-press window.
		idleFor(5000);
		back();
		assertEquals("再按一次退出玩美", ShadowToast.getTextOfLatestToast());
		// A second press 3.5 s after the toast does not exit, while one 2 s later does. The window
		// is therefore longer than 2 s and shorter than 3.5 s.
		idleFor(3500);
		back();
		assertFalse(main.isFinishing());
		idleFor(2000);
		back();
		assertTrue(main.isFinishing());
	}

	@Test
	public void actionButtonOpensHongBao() {
		launch();
		main.findViewById(R.id.right_action_button).performClick();
		assertEquals(HongBao.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void postsACameraPhotoCroppedToThreeByFourWithItsCaption() throws Exception {
		// Prepares camera capture for TestUtil.photograph; native graphics mode makes the bitmap
		// decode real pixels.
		TestUtil.mediaStore();
		launch();
		// Index 1 of pageFragments is the square page, whose adapter appears once its first load
		// ends.
		SquareFragment square = (SquareFragment) main.pageFragments.get(1);
		TestUtil.waitFor(() -> square.adapter != null);

		main.rightTitleText.performClick();
		// The first button of the picker dialog takes the camera path.
		ShadowDialog.getLatestDialog().findViewById(R.id.first_button).performClick();
		// A 400×400 shot cropped to 3:4 keeps the full height, giving a width of 400 × 3 / 4 = 300
		// and a height of 400.
		Bitmap cropped = BitmapFactory.decodeFile(TestUtil.photograph(main, 400, 400));
		assertEquals(300, cropped.getWidth());
		assertEquals(400, cropped.getHeight());

		// The caption dialog opens once the crop is done.
		Dialog caption = ShadowDialog.getLatestDialog();
		((EditText) caption.findViewById(R.id.input)).setText("今天的晚霞");
		caption.findViewById(R.id.submit_button).performClick();
		TestUtil.waitFor(() -> square.items.size() == 1);
		PhotoTextInfo posted = (PhotoTextInfo) square.items.get(0);
		assertEquals("今天的晚霞", posted.getBody());
		assertEquals(me.getUserId(), posted.getUserId());
		assertEquals(1, Backend.blogs(me.getUserId()).length);
	}

	/** The version check runs 15 s after the start; returns the update dialog, if any. */
	AlertDialog checkVersion() {
		launch();
		// Before 15 s no check has run. At 15 s the request goes out, and its answer arrives
		// asynchronously. The latest dialog is null when no update is offered.
		idleFor(14000);
		assertNull(main.updateInfo);
		idleFor(1000);
		TestUtil.waitFor(() -> main.updateInfo != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void updatePromptDownloadsTheNewVersion() {
		// Publishes version 2 with its notes, and the dialog's message must begin with those
		// notes.
		Version v = Backend.setVersion(2, "1.1", "修复通话问题");
		AlertDialog dialog = checkVersion();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("修复通话问题"));
		// Drains the queue so the next started service can only be the one the click launches.
		while (shadowOf(main).getNextStartedService() != null) {
			// services started before the prompt
		}
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the tasks the click posted.
		idleFor(0);
		Intent download = shadowOf(main).getNextStartedService();
		assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
		// The download URL travels in the "url" extra.
		assertEquals(v.getDownloadUrl(), download.getStringExtra("url"));
	}

	@Test
	public void updatePromptCancelCloses() {
		Backend.setVersion(2, "1.1", "修复通话问题");
		AlertDialog dialog = checkVersion();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idleFor(0);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void noUpdatePromptForTheCurrentVersion() {
		assertNull(checkVersion());
	}
}
