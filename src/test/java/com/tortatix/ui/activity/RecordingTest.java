/*
 * Exercises the voice recording screens by driving their buttons and touch events and checking
 * visibility, dialogs, files and stored user data. The SoundRecord test records, plays, deletes
 * after confirming, records again and saves. The save must upload the recording and update the
 * user record both on the Backend and in the application. A second test checks that tearing the
 * activity down mid-recording drops the recorder. A third walks from RecordTest into RecordDemo
 * and covers the playback question, the ten-second automatic stop and the hand-off to ProfileEdit.
 */
package com.tortatix.ui.activity;

import static com.tortatix.TestUtil.freshBackend;
import static com.tortatix.TestUtil.idleFor;
import static com.tortatix.TestUtil.next;
import static com.tortatix.TestUtil.open;
import static com.tortatix.TestUtil.playable;
import static com.tortatix.TestUtil.press;
import static com.tortatix.TestUtil.record;
import static com.tortatix.TestUtil.signIn;
import static com.tortatix.TestUtil.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.tortatix.AppTestRunner;
import com.tortatix.R;
import com.tortatix.app.WMApplication;
import com.tortatix.backend.Backend;
import com.tortatix.bean.WMUserInfo;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The voice intro recorder and the recording test. */
@RunWith(AppTestRunner.class)
public class RecordingTest {
	/**
	 * Bytes TestUtil.record puts into the recorded file; the upload check at the end of the save
	 * test compares the stored server file with this exact array.
	 */
	static final byte[] VOICE = { 0, 0, 0, 24, 'f', 't', 'y', 'p' };

	/**
	 * Runs before every test, so each test begins from freshBackend's state and no user record or
	 * file carries over.
	 */
	@Before
	public void setUp() {
		freshBackend();
	}

	/**
	 * Clicks a button of the newest dialog and then idles the main looper, so anything the click
	 * posts has run before the caller asserts. A dialog must already be showing; the dialog is
	 * returned so its message can still be read after the click.
	 */
	private static AlertDialog answer(int button) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return d;
	}

	@Test
	public void soundRecordRecordsPlaysDeletesAfterConfirmingAndSaves() throws Exception {
		WMUserInfo me = signIn("13900000501", 2);
		SoundRecord s = Robolectric.buildActivity(SoundRecord.class).setup().get();
		View save = s.findViewById(R.id.titleBar_searchButton);
		save.performClick();
		// Saving with nothing recorded must not finish the screen but only toast; waitFor polls
		// for the toast instead of expecting it at once.
		waitFor(() -> "没有录音文件".equals(ShadowToast.getTextOfLatestToast()));

		// The recorder is passed as a supplier because the field is only filled once recording
		// starts; the returned path is the recorded file.
		String path = record(s.recordButton, () -> s.recorder, VOICE);
		assertEquals(View.VISIBLE, s.playButton.getVisibility());
		playable(path);
		s.playButton.performClick();
		// Playback disables the play button, and one simulated second later it must be enabled
		// again, which means playback of VOICE ended within that time.
		assertFalse(s.playButton.isEnabled());
		idleFor(1000);
		assertTrue(s.playButton.isEnabled());

		s.findViewById(R.id.titleBar_saveText).performClick();
		// Confirming the delete dialog removes the file from disk and shows the record button
		// again for a new take.
		answer(AlertDialog.BUTTON_POSITIVE);
		assertFalse(new File(path).exists());
		assertEquals(View.VISIBLE, s.recordButton.getVisibility());

		record(s.recordButton, () -> s.recorder, VOICE);
		save.performClick();
		// The save uploads the second take and finishes the activity; the resulting URL must match
		// in the Backend user and in the application's cached user info.
		waitFor(s::isFinishing);
		String url = Backend.user(me.getUserId()).getHttpRecord();
		assertArrayEquals(VOICE, Backend.file(url));
		assertEquals(url, ((WMApplication) RuntimeEnvironment.getApplication()).getUserInfo().getHttpRecord());
	}

	@Test
	public void closingTheRecorderWhileRecordingLetsGoOfTheMicrophone() {
		ActivityController<SoundRecord> c = Robolectric.buildActivity(SoundRecord.class).setup();
		SoundRecord s = c.get();
		press(s.recordButton, MotionEvent.ACTION_DOWN);
		assertNotNull(s.recorder);
		// Recording was begun with ACTION_DOWN only and never released, so only the lifecycle
		// teardown can drop the recorder.
		c.pause().stop().destroy();
		assertNull(s.recorder);
	}

	@Test
	public void recordTestPlaysBackAndRecordsAgainWithTheTenSecondStopOrOpensProfileEdit() throws Exception {
		RecordTest t = Robolectric.buildActivity(RecordTest.class).setup().get();
		t.findViewById(R.id.call_button).performClick();
		// The click on call_button started RecordDemo; next() takes that intent and open builds
		// the activity from it.
		RecordDemo d = open(RecordDemo.class, next());
		String path = record(d.recordButton, () -> d.recorder, VOICE);
		playable(path);
		d.playButton.performClick();
		idleFor(1000);
		// After playback a dialog asks whether the take could be heard. Answering no must reset
		// the screen to recording, with the play button hidden again.
		assertEquals("您能听见刚才的录音吗？", shadowOf(answer(AlertDialog.BUTTON_NEGATIVE)).getMessage().toString());
		assertEquals(View.VISIBLE, d.recordButton.getVisibility());
		assertEquals(View.INVISIBLE, d.playButton.getVisibility());

		// the second take is held past 10 s: it stops by itself
		press(d.recordButton, MotionEvent.ACTION_DOWN);
		// Sleeps 9.8 s of wall-clock time and lets waitFor cover the rest of the ten seconds, so
		// this test runs at least that long.
		Thread.sleep(9800);
		waitFor(() -> d.playButton.getVisibility() == View.VISIBLE);
		assertEquals("您的录音已经超过10秒，请停止", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The finger is lifted only after the automatic stop and the warning dialog, so the up
		// event arrives while nothing is recording.
		press(d.recordButton, MotionEvent.ACTION_UP);

		d.playButton.performClick();
		idleFor(1000);
		// Answering yes this time must start ProfileEdit and finish RecordDemo.
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(ProfileEdit.class.getName(), next().getComponent().getClassName());
		assertTrue(d.isFinishing());
	}
}
