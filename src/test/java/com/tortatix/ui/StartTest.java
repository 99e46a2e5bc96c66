/*
 * Checks app start-up: Splash waits just under 2 s of looper time, then routes by the
 * "guide_activity" preference and the sign-in state. Leaving Splash early must open nothing. The
 * guide moves its focus dot with its pages and stores the flag that later start-ups read. start()
 * is shared by these tests and builds a new Splash each time.
 */
package com.tortatix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.tortatix.AppTestRunner;
import com.tortatix.R;
import com.tortatix.TestUtil;
import com.tortatix.ui.activity.GuideActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class StartTest {

	/** Starts the app at Splash and answers the screen it routes to after its 2 s. */
	static String start() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Still open at 1.9 s and finished at 2 s, so the delay falls in that last 100 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertFalse(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(splash.isFinishing());
		return TestUtil.nextScreen();
	}

	@Test
	public void splashRoutesByGuideAndLoginFlags() {
		// The steps build on each other. An unset guide flag routes to the guide, a false flag
		// routes to UnloginSquare, and signing in then routes to MainActivity.
		assertEquals(GuideActivity.class.getName(), start());
		RuntimeEnvironment.getApplication().getSharedPreferences("global", Context.MODE_PRIVATE).edit()
				.putBoolean("guide_activity", false).commit();
		assertEquals(UnloginSquare.class.getName(), start());
		TestUtil.freshBackend();
		TestUtil.signIn("13800000001", 1);
		assertEquals(MainActivity.class.getName(), start());
	}

	@Test
	public void splashLeftWithinItsTwoSecondsOpensNothing() {
		// The Splash is destroyed before its delay ends, and nothing may start afterward.
		Robolectric.buildActivity(Splash.class).setup().pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void guidePagesMoveTheDotAndStartStoresTheFlag() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewGroup dots = (ViewGroup) guide.findViewById(R.id.dotContainer);
		// There is one dot per guide page.
		assertEquals(3, dots.getChildCount());
		assertDot(guide, dots, 0);
		((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(1);
		assertDot(guide, dots, 1);
		((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(2);
		assertDot(guide, dots, 2);
		guide.findViewById(R.id.btn_close_guide).performClick();
		// The read defaults to true, so false proves the flag was written.
		assertFalse(guide.getSharedPreferences("global", Context.MODE_PRIVATE).getBoolean("guide_activity", true));
		assertEquals(UnloginSquare.class.getName(), TestUtil.nextScreen());
		assertTrue(guide.isFinishing());
		assertEquals(UnloginSquare.class.getName(), start());
	}

	static void assertDot(GuideActivity guide, ViewGroup dots, int focused) {
		for (int i = 0; i < dots.getChildCount(); i++) {
			int art = i == focused ? R.drawable.guide_dot_focus : R.drawable.guide_dot_normal;
			// Constant states are compared because each getDrawable call returns a new instance.
			assertEquals(guide.getResources().getDrawable(art).getConstantState(),
					dots.getChildAt(i).getBackground().getConstantState());
		}
	}
}
