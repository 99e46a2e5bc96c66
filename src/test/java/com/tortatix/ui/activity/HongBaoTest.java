/*
 * Covers the hourly red packet screen HongBao and the MyRevHongbao list, run against Backend and
 * the IWXAPI class. open() builds the screen and waits out HongBaoCurrentThread, which fetches the
 * current packet and its winners. A grab runs on HongBaoGrabThread and a winners refresh on
 * HongBaoWinnerThread. Tests either settle these threads or wait for them to end without running
 * what they posted, to control the order in which their results reach the main thread. Opening a
 * packet with 10 and 2 pays 5.0元 per grab, as the asserts show.
 */
package com.tortatix.ui.activity;

import static com.tortatix.TestUtil.freshBackend;
import static com.tortatix.TestUtil.pull;
import static com.tortatix.TestUtil.settle;
import static com.tortatix.TestUtil.signIn;
import static com.tortatix.TestUtil.text;
import static com.tortatix.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tortatix.AppTestRunner;
import com.tortatix.R;
import com.tortatix.app.WMApplication;
import com.tortatix.backend.Backend;
import com.tortatix.bean.HongbaoData;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.net.RestClient;
import com.tortatix.ui.view.ShareDialog;
import com.tortatix.utils.ConstantUrl;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The hourly red packet against the backend and WeChat stand-ins. */
@RunWith(AppTestRunner.class)
public class HongBaoTest {
	/**
	 * Read back to check that a grab updates the cached user as well as Backend.
	 */
	WMApplication app;
	WMUserInfo me, other;
	HongBao h;

	@Before
	public void setUp() {
		freshBackend();
		me = signIn("13900000001", 1);
		other = Backend.addUser("13900000002", "123456", 2, "小美");
		app = (WMApplication) RuntimeEnvironment.getApplication();
	}

	private static void grabAs(WMUserInfo u, String deviceId) throws Exception {
		// The device id is appended as a query parameter, so two users grabbing with the same id
		// count as one device.
		RestClient.get(ConstantUrl.url_grab_hongbao + "&deviceId=" + deviceId, u.getUserId() + ":" + u.getToken(), HongbaoData.class);
	}

	private void open() {
		h = Robolectric.buildActivity(HongBao.class).setup().get();
		// Waits until the current-packet fetch has run, so the countdown and winners list are
		// filled before any assert.
		settle(HongBaoCurrentThread.class);
	}

	private ListView winners() {
		return (ListView) h.findViewById(R.id.finance_list);
	}

	private void grab() {
		// The packet must be open before the screen loads, otherwise the action button starts
		// disabled.
		Backend.openRedPacket(10, 2);
		open();
		View button = h.findViewById(R.id.hongbao_action_btn);
		assertTrue(button.isEnabled());
		button.performClick();
		// The button turns off once the grab answer is applied, and the winners refresh started
		// after it is then settled.
		waitFor(() -> !button.isEnabled());
		settle(HongBaoWinnerThread.class);
	}

	@Test
	public void countdownRunsToTheFullHourThenAsksForThePacketAgain() throws Exception {
		Calendar now = Calendar.getInstance();
		open();
		// The amount field holds minutes and the count field seconds while counting down. For
		// example, 12 and 34 give (12*60+34)*1000 = 754000 ms.
		long left = (Long.parseLong(text(h.getWindow().getDecorView(), R.id.hongbao_amount)) * 60 + Long.parseLong(text(h.getWindow().getDecorView(), R.id.hongbao_count))) * 1000;
		// Expected seconds to the next full hour, within 3 s. At minute 47, second 26 that is
		// 3600-2820-26 = 754.
		assertEquals(3600 - now.get(Calendar.MINUTE) * 60 - now.get(Calendar.SECOND), left / 1000, 3);
		assertEquals(0, winners().getAdapter().getCount());
		Backend.openRedPacket(10, 2);
		// The packet is opened and won by another user only after the screen loaded, so the list
		// stays empty until the hour ends.
		grabAs(other, "another-device");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(left - 5000));
		assertEquals("00", text(h.getWindow().getDecorView(), R.id.hongbao_amount));
		assertEquals(0, winners().getAdapter().getCount());
		// Passing the hour finishes the countdown, which fetches the packet again. That fetch is
		// settled, and it now shows the one winner.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
		settle(HongBaoCurrentThread.class);
		assertEquals(1, winners().getAdapter().getCount());
	}

	@Test
	public void grabDisablesTheButtonShowsTheAmountAndRaisesTheBalance() {
		grab();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof ShareDialog);
		assertEquals("5.0元", text(d.getWindow().getDecorView(), R.id.message));
		assertEquals(5f, app.getUserInfo().getAccountBalance(), 0);
		assertEquals(5f, Backend.user(me.getUserId()).getAccountBalance(), 0);
		assertEquals(1, winners().getAdapter().getCount());
	}

	/** Waits until no thread of this class is left, without running what it posted. */
	private static void ended(Class<?> c) throws InterruptedException {
		// Polls at most 500 times at 20 ms, about 10 s, and never idles the main looper, so
		// results the thread posted stay queued.
		for (int k = 0; k < 500 && Thread.getAllStackTraces().keySet().stream().anyMatch(c::isInstance); k++) {
			Thread.sleep(20);
		}
	}

	@Test
	public void theCountdownEndingDuringAGrabKeepsTheGrabsAnswer() throws Exception {
		Backend.openRedPacket(10, 2);
		open();
		h.findViewById(R.id.hongbao_action_btn).performClick();
		// The grab's result is left queued, then the countdown ends and starts a new fetch whose
		// result is also queued. Idling runs them in posting order, and the grab's amount and
		// balance must survive the later fetch.
		ended(HongBaoGrabThread.class);
		h.countdownTimer.onFinish();
		ended(HongBaoCurrentThread.class);
		shadowOf(Looper.getMainLooper()).idle();
		settle(HongBaoWinnerThread.class);
		assertEquals("5.0元", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message));
		assertEquals(5f, app.getUserInfo().getAccountBalance(), 0);
	}

	@Test
	public void closingTheScreenStopsTheCountdown() {
		ActivityController<HongBao> c = Robolectric.buildActivity(HongBao.class).setup();
		h = c.get();
		settle(HongBaoCurrentThread.class);
		// Reads the seconds only after destroy, then lets 3 s of clock pass; the field must not
		// move.
		c.pause().stop().destroy();
		String seconds = text(h, R.id.hongbao_count);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(seconds, text(h, R.id.hongbao_count));
	}

	@Test
	public void aSecondGrabFromTheDeviceIsRefused() throws Exception {
		Backend.openRedPacket(10, 2);
		open();
		// Another user grabs with this screen's own device id, so my grab from the same device is
		// refused with a toast and no money.
		grabAs(other, h.readDeviceId());
		h.findViewById(R.id.hongbao_action_btn).performClick();
		waitFor(() -> "您已经抢过这个红包了".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(h.findViewById(R.id.hongbao_action_btn).isEnabled());
		assertEquals(0f, app.getUserInfo().getAccountBalance(), 0);
		assertEquals(0f, Backend.user(me.getUserId()).getAccountBalance(), 0);
	}

	@Test
	public void shareSendsTheWebpageToTheWeChatTimeline() {
		// lastSent is static, so it is cleared here to ensure the assert sees only this test's
		// share.
		IWXAPI.lastSent = null;
		grab();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
		// Scene 1 is the WeChat timeline, and the message must carry a web page link and a
		// thumbnail.
		assertEquals(1, IWXAPI.lastSent.scene);
		assertTrue(((WXWebpageObject) IWXAPI.lastSent.message.mediaObject).webpageUrl.startsWith("http"));
		assertTrue(IWXAPI.lastSent.message.thumbData.length > 0);
	}

	@Test
	public void winnersAreListedUnderThePacket() throws Exception {
		Backend.openRedPacket(10, 2);
		grabAs(other, "another-device");
		open();
		// Builds row 0 straight from the adapter, so its text is checked without laying out the
		// list.
		View row = winners().getAdapter().getView(0, null, winners());
		assertEquals("恭喜小美抢到", text(row, R.id.tv_nickname));
		assertEquals("5.0元红包", text(row, R.id.tv_money));
	}

	@Test
	public void myPacketsPageByTenAndPullDownReloadsTheFirstPage() throws Exception {
		for (int k = 1; k <= 11; k++) {
			// Packets of 1 to 11 yuan, each with one share, all grabbed by me, so the list holds
			// 1.0元 up to 11.0元 with 11.0元 first.
			Backend.openRedPacket(k, 1);
			grabAs(me, "my-device");
		}
		open();
		h.findViewById(R.id.common_complete).performClick();
		Intent i = shadowOf(app).getNextStartedActivity();
		assertEquals(MyRevHongbao.class.getName(), i.getComponent().getClassName());
		MyRevHongbao r = Robolectric.buildActivity(MyRevHongbao.class, i).setup().get();
		waitFor(() -> r.recordListView.getAdapter() != null && r.recordListView.getAdapter().getCount() == 10);
		assertEquals("11.0元", text(r.recordListView.getAdapter().getView(0, null, r.recordListView), R.id.tv_money));
		// Pulling up loads page two with the 11th record. Pulling down reloads only the first ten
		// and resets pageNumber to 1.
		pull(r.refreshLayout, false);
		waitFor(() -> r.recordListView.getAdapter().getCount() == 11);
		pull(r.refreshLayout, true);
		waitFor(() -> r.recordListView.getAdapter().getCount() == 10);
		assertEquals(1, r.pageNumber);
	}
}
