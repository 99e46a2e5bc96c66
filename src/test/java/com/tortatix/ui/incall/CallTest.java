/*
 * Robolectric tests that drive the in-call screen against a real SipService instance and the test
 * backend, covering outgoing, random and incoming calls, in-call controls, gifts, SAS confirmation
 * and remote hang-up. setUp builds a fresh backend with two users, stores the caller's SIP account
 * and creates the service. launch() routes the screen's bindService to that same service, so the
 * screen and the assertions see the same calls. Nothing runs on the paused main looper until a
 * test calls idle() or ring(), so every SIP event and screen update takes effect only at those
 * points.
 */
package com.tortatix.ui.incall;

import static com.tortatix.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.tortatix.AppTestRunner;
import com.tortatix.R;
import com.tortatix.TestUtil;
import com.tortatix.api.SipCallSession;
import com.tortatix.app.WMApplication;
import com.tortatix.backend.Backend;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.service.SipService;
import com.tortatix.ui.Login;
import com.tortatix.utils.ConstantUrl;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.sipstub.SipStack;

@RunWith(AppTestRunner.class)
public class CallTest {

	/**
	 * Rebuilt by setUp for every test: me is the signed-in caller, peer the one other user that
	 * calls reach, and service the instance every launched screen binds to.
	 */
	WMApplication app;
	WMUserInfo me;
	WMUserInfo peer;
	SipService service;

	@Before
	public void setUp() throws Exception {
		TestUtil.freshBackend();
		app = (WMApplication) RuntimeEnvironment.getApplication();
		me = TestUtil.signIn("13800000001", 1);
		peer = Backend.addUser("13800000002", "123456", 2, "小红");
		// The account that Login stores; SipService registers it when it starts
		TestUtil.storeAccount(me.getSipUserName(), me.getSipPassword());
		// The service must exist before launch(), because its onBind result is what launch() hands
		// to the screen; idle() then runs whatever it posted on start.
		service = Robolectric.buildService(SipService.class).create().get();
		idle();
	}

	static void idle() {
		// Runs the tasks already due on the paused main looper without moving the fake clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void ring() {
		// Moves the fake clock forward by SipStack.RING_MS so delayed tasks up to that point run;
		// tests call it where the far end should have answered.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SipStack.RING_MS));
	}

	/** Builds the call screen the app started, handing its bindService the service. */
	CallActivity launch(Intent intent) {
		// The shadow hands the binder only to a bindService whose intent equals this one, so the
		// action and package must match what CallActivity binds with, or the screen never
		// connects.
		Intent bind = new Intent("com.tortatix.service.SipService").setPackage(app.getPackageName());
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, SipService.class),
				service.onBind(bind));
		CallActivity a = Robolectric.buildActivity(CallActivity.class, intent).setup().get();
		a.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE); // the host shows the window
		// Lets the bind callback and the screen's first posted work run before the caller asserts
		// anything.
		idle();
		return a;
	}

	/** An outgoing call to peer, as a user's call button starts it. */
	CallActivity callPeer() {
		Intent intent = new Intent(app, CallActivity.class);
		// The callee is a SIP address built from peer's SIP user name and the server host, while
		// calluserinfo supplies the nickname the screen shows.
		intent.putExtra("callee", peer.getSipUserName() + "@" + ConstantUrl.SERVER_IP);
		intent.putExtra("caller", 1L);
		intent.putExtra("call_type", 1);
		intent.putExtra("calluserinfo", peer);
		CallActivity a = launch(intent);
		// currentCall is filled asynchronously once the service reports the call, so later
		// assertions may dereference it.
		TestUtil.waitFor(() -> a.currentCall != null);
		return a;
	}

	static boolean shown(CallActivity a, int id) {
		// Only VISIBLE counts; both GONE and INVISIBLE read as not shown.
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void outgoingCallIsAnsweredAndHungUp() throws Exception {
		CallActivity a = callPeer();
		assertEquals("小红", text(a, R.id.tv_nickname));
		assertEquals("正在为您接通,请稍等", text(a, R.id.status_text));
		assertEquals(1, a.currentCall.getCallState());
		int callId = a.currentCall.getCallId();
		ring();
		assertEquals(5, a.currentCall.getCallState());
		assertEquals("正在通话", text(a, R.id.status_text));
		assertTrue(shown(a, R.id.callTimer));
		// Advancing 2.5 s after the answer shows "00:02", so the timer shows whole elapsed seconds
		// and drops the half second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertEquals("00:02", text(a, R.id.callTimer));

		a.findViewById(R.id.btn_terminate).performClick();
		// finish() happens inside the click, but the hang-up reaches the SIP stack only after the
		// looper runs, which is why idle() comes before the state checks.
		assertTrue(a.isFinishing());
		idle();
		assertEquals(6, SipStack.callState(callId));
		assertEquals(6, service.getCalls()[0].getCallState());
	}

	@Test
	public void randomCallGoesToTheUserTheServerPicks() throws Exception {
		// No callee extra: the backend's getRandomUser picks among the users other than me, and
		// peer is the only one, so the call can only go to peer.
		Intent intent = new Intent(app, CallActivity.class).putExtra("caller", 1L).putExtra("call_type", 4);
		CallActivity a = launch(intent);
		assertTrue(shown(a, R.id.ring_icon));
		assertEquals("正在为您拨打,请稍等", text(a, R.id.status_text));
		TestUtil.waitFor(() -> a.currentCall != null);
		assertEquals("<sip:" + peer.getSipUserName() + "@" + ConstantUrl.SERVER_IP + ">",
				service.getCalls()[0].getRemoteContact());
	}

	@Test
	public void randomCallErrors() throws Exception {
		Intent intent = new Intent(app, CallActivity.class).putExtra("caller", 1L).putExtra("call_type", 4);
		// Nobody else to call: the error shows and the screen closes
		TestUtil.freshBackend();
		// Reassigned because the new backend issues a new user and token.
		me = TestUtil.signIn("13800000001", 1);
		CallActivity a = launch(intent);
		TestUtil.waitFor(a::isFinishing);
		assertEquals("error", ShadowToast.getTextOfLatestToast());

		// A token error logs out
		Backend.expireToken(me.getUserId());
		launch(intent);
		// peek does not consume the intent, so the condition can be polled repeatedly until Login
		// is the next started activity.
		TestUtil.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null
				&& Login.class.getName().equals(shadowOf(app).peekNextStartedActivity().getComponent().getClassName()));
	}

	@Test
	public void incomingCallShowsTheCallerAndIsTakenOrRejected() throws Exception {
		// The caller address carries a display name; the service reacts by starting the screen,
		// and the test then takes that intent from the application.
		SipStack.ringIn("\"小红\" <sip:" + peer.getSipUserName() + "@" + ConstantUrl.SERVER_IP + ">");
		idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(2, started.getIntExtra("call_type", 0));
		CallActivity a = launch(started);
		TestUtil.waitFor(() -> "小红".equals(text(a, R.id.tv_nickname)));
		assertTrue(shown(a, R.id.btn_take));
		assertTrue(shown(a, R.id.btn_reject));
		// taps before the screen knows the call do nothing, and the next ones still count
		SipCallSession known = a.currentCall;
		a.currentCall = null;
		a.findViewById(R.id.btn_reject).performClick();
		a.findViewById(R.id.btn_take).performClick();
		a.currentCall = known;
		a.findViewById(R.id.btn_take).performClick();
		idle();
		assertEquals(5, a.currentCall.getCallState());
		assertTrue(shown(a, R.id.callTimer));
		assertFalse(shown(a, R.id.btn_take));
		a.findViewById(R.id.btn_terminate).performClick();
		idle();

		// A bare address with no display name; the returned id is the one checked after the
		// reject.
		int second = SipStack.ringIn("<sip:" + peer.getSipUserName() + "@" + ConstantUrl.SERVER_IP + ">");
		idle();
		CallActivity b = launch(shadowOf(app).getNextStartedActivity());
		b.findViewById(R.id.btn_reject).performClick();
		assertTrue(b.isFinishing());
		idle();
		assertEquals(6, SipStack.callState(second));
	}

	@Test
	public void inCallControls() throws Exception {
		CallActivity a = callPeer();
		ring();
		AudioManager am = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
		View speaker = a.findViewById(R.id.btn_speaker);
		speaker.performClick();
		idle();
		assertTrue(am.isSpeakerphoneOn());
		assertTrue(speaker.isSelected());
		speaker.performClick();
		idle();
		assertFalse(am.isSpeakerphoneOn());
		assertFalse(speaker.isSelected());

		a.findViewById(R.id.btn_hold).performClick();
		idle();
		assertTrue(a.currentCall.isLocalHeld());
		a.findViewById(R.id.btn_hold).performClick();
		idle();
		assertFalse(a.currentCall.isLocalHeld());

		// Volume 3 followed by one volume-down key is expected to give 2, one step per press on
		// the voice-call stream.
		am.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 3, 0);
		a.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(2, am.getStreamVolume(AudioManager.STREAM_VOICE_CALL));

		int callId = a.currentCall.getCallId();
		// Back during a call asks for confirmation; only the positive button ends the call and
		// closes the screen.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("确定退出当前通话吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(a.isFinishing());
		idle();
		assertEquals(6, SipStack.callState(callId));
	}

	@Test
	public void giftGoesToTheFarParty() throws Exception {
		CallActivity a = callPeer();
		ring();
		// The screen closes at once, but the gift reaches the backend asynchronously, so the test
		// polls until exactly one gift for peer exists.
		a.findViewById(R.id.btn_send_gift).performClick();
		assertTrue(a.isFinishing());
		TestUtil.waitFor(() -> Backend.gifts(peer.getUserId()).length == 1);
		assertEquals(me.getUserId(), Backend.gifts(peer.getUserId())[0].fromUserId);
	}

	@Test
	public void zrtpSasIsConfirmed() throws Exception {
		CallActivity a = callPeer();
		ring();
		int callId = a.currentCall.getCallId();
		// The SAS string reaches the screen as a confirmation dialog; accepting it must mark the
		// SAS confirmed for this call id.
		SipStack.showSas(callId, "ab12");
		idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Do you confirm the SAS : ab12", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(SipStack.isSasConfirmed(callId));
	}

	@Test
	public void farPartyEndsTheCall() throws Exception {
		CallActivity a = callPeer();
		ring();
		SipStack.farHangup(a.currentCall.getCallId());
		idle();
		assertEquals("通话已结束", text(a, R.id.status_text));
		assertFalse(a.isFinishing());
		// Waits on the real clock instead of advancing the looper; 3.5 s leaves half a second of
		// margin over the 3 s delay.
		Thread.sleep(3500); // the screen closes 3 s after the status shows
		assertTrue(a.isFinishing());
	}
}
