/*
 * Checks CallPrice and its chooser CallPriceSelect. choose() clicks the chooser row, keeps the
 * started intent in chooser and opens CallPriceSelect from it. back() waits for the chooser to
 * finish and hands its result code and intent to CallPrice. choose() must therefore come before
 * back(), and the chooser field links the two. Separate chooser instances built directly with
 * extras show that each step moves 0.1 and that the arrows hide at the ends of a gender's range.
 */
package com.tortatix.ui.activity;

import static com.tortatix.TestUtil.freshBackend;
import static com.tortatix.TestUtil.next;
import static com.tortatix.TestUtil.open;
import static com.tortatix.TestUtil.signIn;
import static com.tortatix.TestUtil.text;
import static com.tortatix.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tortatix.AppTestRunner;
import com.tortatix.R;
import com.tortatix.app.WMApplication;
import com.tortatix.backend.Backend;
import com.tortatix.bean.WMUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The call price and its chooser. */
@RunWith(AppTestRunner.class)
public class CallPriceTest {
	/**
	 * screen must be set before choose() or back() run, since both act on it.
	 */
	CallPrice screen;
	/**
	 * The intent CallPriceSelect was started with; receiveResult needs the same intent to match
	 * the pending request.
	 */
	Intent chooser;

	@Before
	public void setUp() {
		freshBackend();
	}

	private CallPriceSelect choose() {
		screen.findViewById(R.id.chooseLayout).performClick();
		chooser = next();
		return open(CallPriceSelect.class, chooser);
	}

	private void back(CallPriceSelect s) {
		waitFor(s::isFinishing);
		// Hands over whatever the chooser set, so a cancel path with a different result code goes
		// through the same route.
		shadowOf(screen).receiveResult(chooser, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
	}

	@Test
	public void aConfirmedPriceIsStoredAndShownAndCancelKeepsIt() {
		// Gender 2 is shown as "女", and no price has been set yet, which the screen shows as
		// "未设置".
		WMUserInfo me = signIn("13900000101", 2);
		screen = Robolectric.buildActivity(CallPrice.class).setup().get();
		assertEquals("未设置", text(screen, R.id.txtPrice));
		assertEquals("女", text(screen, R.id.txtGender));
		CallPriceSelect s = choose();
		for (int k = 0; k < 3; k++) {
			s.findViewById(R.id.increaseBtn).performClick();
		}
		// Three steps from the unset price give 0.3, so each step is 0.1.
		assertEquals("0.3", text(s, R.id.priceText));
		// secondBtn confirms. The price is then stored in Backend and in the application's cached
		// user, and shown as "0.3元/分钟".
		s.findViewById(R.id.secondBtn).performClick();
		back(s);
		assertEquals("0.3元/分钟", text(screen, R.id.txtPrice));
		assertEquals(0.3f, Backend.user(me.getUserId()).getPrice(), 0);
		assertEquals(0.3f, ((WMApplication) RuntimeEnvironment.getApplication()).getUserInfo().getPrice(), 0);

		// The chooser reopens at the stored 0.3.
		s = choose();
		assertEquals("0.3", text(s, R.id.priceText));
		s.findViewById(R.id.increaseBtn).performClick();
		// firstBtn discards the extra step, so 0.4 is never stored and both screen and Backend
		// keep 0.3.
		s.findViewById(R.id.firstBtn).performClick();
		back(s);
		assertEquals("0.3元/分钟", text(screen, R.id.txtPrice));
		assertEquals(0.3f, Backend.user(me.getUserId()).getPrice(), 0);
	}

	private CallPriceSelect select(boolean female, float price) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), CallPriceSelect.class);
		// "isfemale" picks the range and "curcallprice" the starting value.
		return Robolectric.buildActivity(CallPriceSelect.class, i.putExtra("isfemale", female).putExtra("curcallprice", price)).setup().get();
	}

	private static void assertArrows(CallPriceSelect s, int decrease, int increase) {
		assertEquals(decrease, s.findViewById(R.id.decreaseBtn).getVisibility());
		assertEquals(increase, s.findViewById(R.id.increaseBtn).getVisibility());
	}

	@Test
	public void priceStepsStayWithinTheGendersRange() {
		CallPriceSelect s = select(true, 29.9f);
		s.findViewById(R.id.increaseBtn).performClick();
		// For a female user, 29.9 steps up to 30.0, where the up arrow turns INVISIBLE. At 0 only
		// the up arrow is shown.
		assertEquals("30.0", text(s, R.id.priceText));
		assertArrows(s, View.VISIBLE, View.INVISIBLE);
		assertArrows(select(true, 0), View.INVISIBLE, View.VISIBLE);
		s = select(false, -29.9f);
		s.findViewById(R.id.decreaseBtn).performClick();
		// For a male user the range is mirrored: -29.9 steps down to -30.0, which hides the down
		// arrow. At 0 only the down arrow is shown.
		assertEquals("-30.0", text(s, R.id.priceText));
		assertArrows(s, View.INVISIBLE, View.VISIBLE);
		assertArrows(select(false, 0), View.VISIBLE, View.INVISIBLE);
	}
}
