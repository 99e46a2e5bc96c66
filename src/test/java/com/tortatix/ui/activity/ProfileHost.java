package com.tortatix.ui.activity;

import static com.tortatix.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshScrollView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.Supplier;

import net.britesky.cropimage.CropImage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The host's part in the profile tests: started screens, the camera, the microphone, a finger. */
final class ProfileHost {

	private ProfileHost() {
	}

	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Builds the screen the app asked for last, with its intent. */
	static <T extends Activity> T open(Class<T> screen, Intent i) {
		assertEquals(screen.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(screen, i).setup().get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The media at this path or URL plays for one second. */
	static void playable(String source) {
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
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new java.io.File(arg)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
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

	static void mediaStore() {
		Robolectric.buildContentProvider(MediaStoreHost.class).create(MediaStore.AUTHORITY);
	}

	/**
	 * The camera: takes a width x height photo where the app asked, then the crop screen does its
	 * work on it; both results go back to the screen. Returns the photo's path.
	 */
	static String photograph(Activity screen, int width, int height) throws Exception {
		Intent camera = shadowOf(screen).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		String path = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
		try (FileOutputStream out = new FileOutputStream(path)) {
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = shadowOf(screen).getNextStartedActivity();
		CropImage cropper = Robolectric.buildActivity(CropImage.class, crop).create().get();
		shadowOf(screen).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
		return path;
	}

	/** The microphone: a press on the button starts the recorder, which gets these bytes; release. */
	static String record(View button, Supplier<MediaRecorder> recorder, byte[] voice) throws Exception {
		press(button, MotionEvent.ACTION_DOWN);
		String path = shadowOf(recorder.get()).getOutputPath();
		try (FileOutputStream out = new FileOutputStream(path)) {
			out.write(voice);
		}
		press(button, MotionEvent.ACTION_UP);
		return path;
	}

	static void press(View button, int action) {
		long t = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, 5, 0));
	}

	/** Drags the list up from its bottom past the footer's threshold, and waits for the load. */
	static void pullUp(PullToRefreshScrollView v) {
		shadowOf(Looper.getMainLooper()).idle();
		((ScrollView) v.getRefreshableView()).scrollTo(0, 1 << 20);
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		float[] ys = { 300, 280, 100, 100 };
		for (int k = 0; k < 4; k++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + k, actions[k], 100, ys[k], 0));
		}
		View footer = v.getChildAt(2);
		waitFor(() -> footer.getVisibility() == View.GONE);
	}
}
