/*
 * Checks the rows of the Settings screen for a user signed in on a fresh backend, with a new
 * Settings activity built before each test. Each test clicks one row and observes the outcome
 * through dialogs, toasts, started intents or the file system. The download test follows the
 * update path: Backend.setVersion offers a newer version, the dialog starts DownloadService, and
 * the service is run by hand. The test then checks the install intent, the saved bytes and the
 * finishing notification.
 */
package com.tortatix.ui.activity;

import static com.tortatix.TestUtil.freshBackend;
import static com.tortatix.TestUtil.signIn;
import static com.tortatix.TestUtil.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.tortatix.AppTestRunner;
import com.tortatix.R;
import com.tortatix.backend.Backend;
import com.tortatix.bean.Version;
import com.tortatix.update.DownloadService;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The settings rows and the update download. */
@RunWith(AppTestRunner.class)
public class SettingsTest {
	/**
	 * Application context, used for string resources, cache folders and the notification service.
	 */
	Context app;
	Settings s;

	@Before
	public void setUp() {
		freshBackend();
		signIn("13900000001", 1);
		app = RuntimeEnvironment.getApplication();
		s = Robolectric.buildActivity(Settings.class).setup().get();
	}

	/**
	 * Polls until the newest dialog is a different object from before and returns it; null waits
	 * for any dialog. The one-element array lets the lambda hand out the dialog it saw, because
	 * captured locals must be effectively final.
	 */
	private AlertDialog dialogAfter(AlertDialog before) {
		AlertDialog[] d = new AlertDialog[1];
		waitFor(() -> (d[0] = ShadowAlertDialog.getLatestAlertDialog()) != before);
		return d[0];
	}

	@Test
	public void feedbackOpensTheFeedbackScreen() {
		// This row's click must show a dialog titled for feedback; no activity start is checked.
		s.findViewById(R.id.settings_check_update).performClick();
		assertEquals("意见反馈", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void versionCheckOffersANewerVersionOnly() {
		s.findViewById(R.id.settings_share).performClick();
		// With no newer version on the server, the check only toasts; after setVersion(2, ...) the
		// same click must bring up the update dialog, with the notes at the start of its message.
		waitFor(() -> app.getString(R.string.already_newly_version).equals(ShadowToast.getTextOfLatestToast()));
		Backend.setVersion(2, "2.0", "修复了一些问题");
		s.findViewById(R.id.settings_share).performClick();
		AlertDialog d = dialogAfter(null);
		assertEquals("检测到新版本", shadowOf(d).getTitle().toString());
		assertTrue(shadowOf(d).getMessage().toString().startsWith("修复了一些问题"));
	}

	@Test
	public void downloadSavesTheServedFileAndStartsTheInstall() throws Exception {
		Version v = Backend.setVersion(2, "2.0", "新版本");
		s.findViewById(R.id.settings_share).performClick();
		dialogAfter(null).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs what the positive button's click posted, so the service start is recorded
		// before it is searched for.
		shadowOf(Looper.getMainLooper()).idle();
		// Picks the DownloadService intent out of every recorded service start; get() fails the
		// test if there is none.
		Intent start = shadowOf(s).getAllStartedServices().stream()
				.filter(x -> x.getComponent() != null && x.getComponent().getClassName().equals(DownloadService.class.getName())).findFirst().get();
		assertEquals(v.getDownloadUrl(), start.getStringExtra("url"));
		// Robolectric only records the started service, so the test builds it from the same intent
		// and delivers one start command itself.
		Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
		Intent[] install = new Intent[1];
		waitFor(() -> (install[0] = shadowOf(s).getNextStartedActivity()) != null);
		// The install intent must view exactly the file the service wrote at
		// fileLocation/fileName, with content equal to the Backend's file for the download URL.
		File apk = new File(start.getStringExtra("fileLocation"), start.getStringExtra("fileName"));
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals(Uri.fromFile(apk), install[0].getData());
		assertArrayEquals(Backend.file(v.getDownloadUrl()), Files.readAllBytes(apk.toPath()));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("下载完成", shadowOf(nm).getNotification(1).tickerText.toString());
	}

	@Test
	public void aboutShowsTheVersionName() {
		s.findViewById(R.id.settings_about).performClick();
		// The intent Settings started is fed to SettingsAbout so it opens as the app would open
		// it.
		Intent i = shadowOf(s).getNextStartedActivity();
		SettingsAbout a = Robolectric.buildActivity(SettingsAbout.class, i).setup().get();
		assertEquals("Version 1.0", ((TextView) a.findViewById(R.id.textview_version)).getText().toString());
	}

	@Test
	public void clearCacheEmptiesBothCacheFolders() throws Exception {
		// Marks external storage mounted so the external cache folder takes part in the clear.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The internal file sits in a subfolder, so an empty listing afterwards shows nested
		// folders are removed too; the cache folders themselves must remain.
		File in = new File(app.getCacheDir(), "a/b.jpg"), ex = new File(app.getExternalCacheDir(), "c.jpg");
		in.getParentFile().mkdirs();
		Files.write(in.toPath(), new byte[] { 1 });
		Files.write(ex.toPath(), new byte[] { 2 });
		s.findViewById(R.id.settings_logout).performClick();
		assertEquals(0, app.getCacheDir().list().length);
		assertEquals(0, app.getExternalCacheDir().list().length);
		assertEquals(app.getString(R.string.clean_cache_success), ShadowToast.getTextOfLatestToast());
	}
}
