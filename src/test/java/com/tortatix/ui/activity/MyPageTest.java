/*
 * Covers MyPage in two modes. With no extras it shows the signed-in user's own page: photos paged
 * by eight with pull-up, opening a photo's BlogDetail, and choosing a cover from the gallery or
 * the camera. With ishostpage false and a userid it shows another user's page: following,
 * unfollowing, playing the voice intro and starting a call. Photo and cover checks decode real
 * bitmaps, so that test uses native graphics.
 */
package com.tortatix.ui.activity;

import static com.tortatix.TestUtil.freshBackend;
import static com.tortatix.TestUtil.idleFor;
import static com.tortatix.TestUtil.mediaStore;
import static com.tortatix.TestUtil.next;
import static com.tortatix.TestUtil.photograph;
import static com.tortatix.TestUtil.playable;
import static com.tortatix.TestUtil.pull;
import static com.tortatix.TestUtil.signIn;
import static com.tortatix.TestUtil.text;
import static com.tortatix.TestUtil.voiceIntro;
import static com.tortatix.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.widget.Button;

import com.tortatix.AppTestRunner;
import com.tortatix.R;
import com.tortatix.app.WMApplication;
import com.tortatix.backend.Backend;
import com.tortatix.bean.PhotoTextInfo;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.ui.incall.CallActivity;
import com.tortatix.utils.ConstantUrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** One's own page and another user's. */
@RunWith(AppTestRunner.class)
public class MyPageTest {
	WMApplication app;
	WMUserInfo me;

	@Before
	public void setUp() {
		freshBackend();
		app = (WMApplication) RuntimeEnvironment.getApplication();
		me = signIn("13900000301", 1);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void ownPageShowsPhotosPagesUpAndChangesTheCover() throws Exception {
		for (int k = 1; k <= 10; k++) {
			// Ten blogs with one-byte images, first to tenth, so the grid holds two pages.
			Backend.addBlog(me.getUserId(), "第" + k + "张", new byte[] { (byte) k });
		}
		mediaStore();
		MyPage page = Robolectric.buildActivity(MyPage.class).setup().get();
		// The first page shows 8 of the 10, and pulling up brings the other 2.
		waitFor(() -> page.photoList != null && page.photoList.size() == 8);
		assertEquals(me.getNickName(), text(page, R.id.tv_nickname));
		pull(page.refreshLayout, false);
		waitFor(() -> page.photoList.size() == 10);
		// Position 9 is the oldest blog, "第1张", since the newest come first.
		page.photoGrid.performItemClick(null, 9, 9);
		Intent blog = next();
		assertEquals(BlogDetail.class.getName(), blog.getComponent().getClassName());
		assertEquals("第1张", ((PhotoTextInfo) blog.getSerializableExtra("bloginfo")).getBody());

		page.findViewById(R.id.iv_cover).performClick();
		// The cover dialog's second button starts a gallery pick. The first button, used next,
		// takes a photo through the camera.
		ShadowDialog.getLatestDialog().findViewById(R.id.second_button).performClick();
		assertEquals(Intent.ACTION_PICK, next().getAction());
		page.findViewById(R.id.iv_cover).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.first_button).performClick();
		photograph(page, 400, 400);
		// The cover URL stays empty until the upload finishes and the cached user is updated.
		waitFor(() -> !app.getUserInfo().getHttpCover().isEmpty());
		String cover = Backend.user(me.getUserId()).getHttpCover();
		assertEquals(cover, app.getUserInfo().getHttpCover());
		byte[] jpeg = Backend.file(cover);
		Bitmap uploaded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		assertEquals(400, uploaded.getWidth());
		// A 400x400 photo is uploaded as 400x300.
		assertEquals(300, uploaded.getHeight());
	}

	@Test
	public void anotherUsersPageFollowsUnfollowsPlaysAndCalls() throws Exception {
		WMUserInfo her = Backend.addUser("13900000302", "123456", 2, "小美");
		String record = voiceIntro(her);
		Intent i = new Intent(app, MyPage.class).putExtra("ishostpage", false).putExtra("userid", her.getUserId());
		MyPage page = Robolectric.buildActivity(MyPage.class, i).setup().get();
		// userInfo is filled only once the other user's profile has loaded.
		waitFor(() -> page.userInfo != null);
		assertEquals("小美", text(page, R.id.tv_nickname));

		Button follow = (Button) page.findViewById(R.id.btn_follow);
		assertEquals("关注", follow.getText().toString());
		follow.performClick();
		waitFor(() -> follow.getText().toString().equals("已关注"));
		assertTrue(Backend.follows(me.getUserId(), her.getUserId()));
		follow.performClick();
		waitFor(() -> follow.getText().toString().equals("关注"));
		assertFalse(Backend.follows(me.getUserId(), her.getUserId()));

		playable(record);
		// The fans area is what starts the voice intro on another user's page.
		page.findViewById(R.id.fl_fans).performClick();
		idleFor(100);
		assertTrue(page.playRecordButton.getBackground() instanceof AnimationDrawable);

		page.findViewById(R.id.btn_chat).performClick();
		Intent call = next();
		assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
		// The callee is the user's SIP name joined with "@" to ConstantUrl.SERVER_IP.
		assertEquals(her.getSipUserName() + "@" + ConstantUrl.SERVER_IP, call.getStringExtra("callee"));
	}
}
