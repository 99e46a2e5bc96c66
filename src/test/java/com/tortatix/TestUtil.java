/*
 * Static helpers for Robolectric tests. Results come back to the main looper from real background
 * threads, so most helpers run that looper by hand. waitFor alternates idle with short real sleeps
 * until a condition holds, and settle, startSip and pull build on it. The host helpers take the
 * intents and touch events a device would deliver.
 */
package com.tortatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshScrollView;
import com.tortatix.api.SipProfile;
import com.tortatix.app.WMApplication;
import com.tortatix.backend.Backend;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.db.AccountStore;
import com.tortatix.net.RestClient;
import com.tortatix.service.SipService;
import com.tortatix.utils.ConstantUrl;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import net.britesky.cropimage.CropImage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * What the tests share: the backend stand-in, a signed-in user, waiting for the app's threads, and
 * the host's part: started screens and services, the camera, the microphone, a finger.
 */
public final class TestUtil {

	/**
	 * Not instantiable; every member is static.
	 */
	private TestUtil() {
	}

	/** Starts the backend stand-in (once per JVM) with empty state. */
	public static void freshBackend() {
		Backend.start();
		// reset runs every time, so each test starts with no users even when the server is already
		// up.
		Backend.reset();
	}

	/** Creates a user on the backend and stores it in the app as a login does. */
	public static WMUserInfo signIn(String phone, int gender) {
		// The fixed password is 123456. The name ends with phone.substring(7), so an 11-digit
		// number contributes its last four digits and a shorter one than 7 throws.
		WMUserInfo user = Backend.addUser(phone, "123456", gender, "用户" + phone.substring(7));
		WMApplication app = (WMApplication) RuntimeEnvironment.getApplication();
		// Stored in the application directly, with no login request.
		app.saveUserInfo(user);
		app.setLoggedIn(true);
		return user;
	}

	/** Uploads a voice intro for the user as the recorder screen does; returns its URL. */
	public static String voiceIntro(WMUserInfo user) throws Exception {
		File voice = File.createTempFile("voice", ".m4a");
		// Three arbitrary bytes; the content is not checked along this path.
		Files.write(voice.toPath(), new byte[] { 1, 2, 3 });
		// The session key is userId:token, so user 7 with token abc sends 7:abc. The record URL
		// comes from the parsed reply.
		return ((WMUserInfo) RestClient.postMultipart(ConstantUrl.url_set_userrecord,
				user.getUserId() + ":" + user.getToken(), voice, WMUserInfo.class)).getHttpRecord();
	}

	/** Stores a SIP account as Login does; AccountStore sends ACCOUNT_CHANGED, which the looper delivers. */
	public static void storeAccount(String user, String password) {
		SipProfile p = new SipProfile();
		// For user 1001 this gives <sip:1001@SERVER_IP> and regUri sip:SERVER_IP.
		p.accId = "<sip:" + user + "@" + ConstantUrl.SERVER_IP + ">";
		p.regUri = "sip:" + ConstantUrl.SERVER_IP;
		p.username = user;
		p.password = password;
		p.active = true;
		AccountStore store = new AccountStore(RuntimeEnvironment.getApplication());
		store.addAccount(p);
		// Closed right after the write, before the looper runs.
		store.close();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, while the app's threads work (10 s at most). */
	public static void waitFor(BooleanSupplier condition) {
		// A wall-clock deadline, because worker threads run in real time while idle never moves
		// the looper's clock.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Idle before each check, so messages from workers are handled and can make the
			// condition true.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				// The short real sleep gives worker threads time between looper passes.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		// fail throws AssertionError, so waitFor never returns without the condition.
		fail("timed out waiting");
	}

	/** Waits until no thread of this class is left, then runs what it posted. */
	public static void settle(Class<?> c) {
		// Only live threads are listed. settle(UserInfoLoader.class) returns once that loader's
		// run has sent its message and ended.
		waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(c::isInstance));
		// A message posted between waitFor's last idle and the thread's end is run here.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void idleFor(long ms) {
		// Unlike waitFor, this moves the looper clock forward, so delayed posts due within ms run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Creates the SipService that WMApplication started, as the system would. */
	public static void startSip() {
		// A one-element array lets the lambda keep the intent it took from the queue.
		Intent[] started = new Intent[1];
		// The first started-service intent found is the one used to build SipService.
		waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
		// No flags, start id 1.
		Robolectric.buildService(SipService.class, started[0]).create().startCommand(0, 1);
	}

	/** The next screen the app asked for (null if none). */
	public static Intent next() {
		// Each call removes the intent from the queue, so a second call returns the following
		// start.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The class name of the next screen the app asked for (null if none). */
	public static String nextScreen() {
		Intent i = next();
		// Expects an explicit intent, since it reads getComponent.
		return i == null ? null : i.getComponent().getClassName();
	}

	/** Builds the screen the app asked for, with its intent. */
	public static <T extends Activity> T open(Class<T> screen, Intent i) {
		// Fails when the app asked for a different screen than the caller expects.
		assertEquals(screen.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(screen, i).setup().get();
	}

	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	public static String text(View v, int id) {
		// The id must name a TextView present in the view.
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The media at this path or URL plays for one second. */
	public static void playable(String source) {
		// ShadowMediaPlayer gets a 1000 ms duration and a preparation delay of 0 for this source.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/**
	 * The system's media store, as far as a camera Intent needs it: Android scans a file:// output
	 * of an app that targets SDK 19 to turn it into a media URI; this scan answers the file's own
	 * URI, so the camera writes where the app asked.
	 */
	public static class MediaStoreHost extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public boolean onCreate() {
			// Nothing to set up; true reports a successful load.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Queries and writes are not served: they return null or 0.
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	public static void mediaStore() {
		// Registered under MediaStore.AUTHORITY so calls to that authority reach MediaStoreHost;
		// call it before a camera intent.
		Robolectric.buildContentProvider(MediaStoreHost.class).create(MediaStore.AUTHORITY);
	}

	/**
	 * The camera: takes a width x height photo where the app asked, then the crop screen does its
	 * work on it; both results go back to the screen. Returns the photo's path.
	 */
	public static String photograph(Activity screen, int width, int height) throws Exception {
		// The screen must have started the camera just before this call.
		Intent camera = shadowOf(screen).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		String path = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
		try (FileOutputStream out = new FileOutputStream(path)) {
			// A blank bitmap of the given size, written as JPEG at quality 90 to the path from
			// EXTRA_OUTPUT.
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The camera result has no data; the app reads the file it named.
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = shadowOf(screen).getNextStartedActivity();
		// Only create runs; its result code and intent go back to the screen as the crop result.
		CropImage cropper = Robolectric.buildActivity(CropImage.class, crop).create().get();
		shadowOf(screen).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
		return path;
	}

	/** The microphone: a press on the button starts the recorder, which gets these bytes; release. */
	public static String record(View button, Supplier<MediaRecorder> recorder, byte[] voice) throws Exception {
		press(button, MotionEvent.ACTION_DOWN);
		// Read after the press, so the supplier returns the recorder the press created; its output
		// path receives the bytes.
		String path = shadowOf(recorder.get()).getOutputPath();
		try (FileOutputStream out = new FileOutputStream(path)) {
			out.write(voice);
		}
		// Released only after the write, so the bytes are in place when the screen stops
		// recording.
		press(button, MotionEvent.ACTION_UP);
		return path;
	}

	public static void press(View button, int action) {
		long t = SystemClock.uptimeMillis();
		// One event at (5, 5), with down time and event time both set to the current uptime.
		button.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, 5, 0));
	}

	/** A finger drags the view down (refresh) or up (load more) and lets go. */
	public static void drag(View v, boolean down) {
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		// Down drags y from 100 to 300, up from 300 to 100. A 20 px move comes first, and the
		// release is at the end point.
		float[] ys = down ? new float[] { 100, 120, 300, 300 } : new float[] { 300, 280, 100, 100 };
		for (int k = 0; k < 4; k++) {
			// All at x 100, with events 1 ms apart.
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + k, actions[k], 100, ys[k], 0));
		}
	}

	/** Drags the list down from its top (down) or up from its bottom, past the threshold, and waits for the load. */
	public static void pull(PullToRefreshScrollView v, boolean down) {
		// Idle first, so pending layout and posts finish before the scroll.
		shadowOf(Looper.getMainLooper()).idle();
		// 1 << 20 is 1048576 px, beyond any content; ScrollView clamps it to the bottom.
		v.getRefreshableView().scrollTo(0, down ? 0 : 1 << 20);
		drag(v, down);
		// Child 0 serves as header and child 2 as footer; the load has ended once that child is
		// GONE.
		View end = v.getChildAt(down ? 0 : 2);
		waitFor(() -> end.getVisibility() == View.GONE);
	}
}
