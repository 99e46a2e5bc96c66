/*
 * Exercises the logged-out square against eight seeded blogs. It checks that the grid loads six
 * items per page, that pulling up adds the last page, that pulling down resets to page one, and
 * that tapping an item asks the user to sign in. The screen's buttons must open the verify-code
 * and Login screens, and the back key has to be pressed twice to leave.
 */
package com.tortatix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.GridView;

import com.tortatix.AppTestRunner;
import com.tortatix.R;
import com.tortatix.TestUtil;
import com.tortatix.backend.Backend;
import com.tortatix.ui.activity.GetverifycodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class UnloginSquareTest {

	UnloginSquare square;
	GridView grid;

	@Before
	public void setUp() {
		TestUtil.freshBackend();
		int author = Backend.addUser("13800000002", "123456", 2, "乙").getUserId();
		// Eight blogs make one full page of 6 and a second page of 2.
		for (int i = 0; i < 8; i++) {
			Backend.addBlog(author, "照片" + i, new byte[] { 1, 2, 3 });
		}
		square = Robolectric.buildActivity(UnloginSquare.class).setup().get();
		grid = (GridView) square.findViewById(R.id.photo_gallery_gridview);
	}

	int shown() {
		// The adapter stays null until the first load ends, which counts as 0.
		return grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
	}

	@Test
	public void gridPagesBySixUntilTheLastAndRefreshes() {
		TestUtil.waitFor(() -> shown() == 6);
		// A drag with false loads the next page, and a drag with true refreshes from the top.
		TestUtil.drag(square.findViewById(R.id.photo_gallery_refresh_view), false);
		TestUtil.waitFor(() -> shown() == 8 && !square.loading);
		// A load-more at the last page leaves pageIndex at 2 and the count at 8.
		TestUtil.drag(square.findViewById(R.id.photo_gallery_refresh_view), false);
		TestUtil.waitFor(() -> !square.loading);
		assertEquals(2, square.pageIndex);
		assertEquals(8, shown());
		TestUtil.drag(square.findViewById(R.id.photo_gallery_refresh_view), true);
		TestUtil.waitFor(() -> shown() == 6 && !square.loading);
		assertEquals(1, square.pageIndex);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		// Logged out, a tap only shows the sign-in toast.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void buttonsOpenSignInAndBackTwiceLeaves() {
		square.findViewById(R.id.unlogin_btn_verify_code).performClick();
		assertEquals(GetverifycodeActivity.class.getName(), TestUtil.nextScreen());
		square.findViewById(R.id.unlogin_btn_login).performClick();
		assertEquals(Login.class.getName(), TestUtil.nextScreen());
		square.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
		assertFalse(square.isFinishing());
		// The second press comes right after the first, inside the exit window.
		square.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(square.isFinishing());
	}
}
