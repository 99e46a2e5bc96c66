/*
 * A single test walks the app screen by screen. settle advances the main looper in 100 ms steps
 * while real threads run and builds each service the app started. save draws the decor view into a
 * bitmap. The loop follows getNextStartedActivity until the queue is empty, numbering screens from
 * 1.
 */
package com.tortatix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.tortatix.backend.Backend;
import com.tortatix.ui.Splash;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

/**
 * The start (README): plays the host's part and no more. It starts the backend stand-in, lets
 * Robolectric create WMApplication, launches Splash, then starts the services and the activities
 * that the app asks the system for, one after another, saving a PNG of each screen under
 * target/screens/. It stops when the app asks for no further screen.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void run() throws Exception {
		// Started before Splash, so the app's first requests find the backend running.
		Backend.start();
		Application app = RuntimeEnvironment.getApplication();
		ShadowApplication host = shadowOf(app);
		File dir = new File("target/screens");
		dir.mkdirs();
		// setup runs create through resume and makes the view visible, so the first save draws a
		// laid-out screen.
		Activity screen = Robolectric.buildActivity(Splash.class).setup().get();
		// Each pass pops the oldest queued start, so a screen that starts two activities has both
		// visited in order.
		for (int n = 1; screen != null; n++) {
			settle(host);
			save(screen, new File(dir, n + "-" + screen.getClass().getSimpleName() + ".png"));
			Intent next = host.getNextStartedActivity();
			// The intent itself goes to the new activity so it reads its extras as on a device.
			screen = next == null ? null
					: (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
							.asSubclass(Activity.class), next).setup().get();
		}
	}

	/** Lets the app's timers and threads run for a few seconds, creating each service it starts. */
	private static void settle(ShadowApplication host) throws Exception {
		// 30 rounds of 100 ms looper time, about 3 s of app time, with 20 ms of real sleep for
		// worker threads to post.
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
			Intent service;
			// Drains all queued starts each round, so services started by services are created
			// too.
			while ((service = host.getNextStartedService()) != null) {
				// An implicit intent has no component, so the package manager resolves it to a
				// class name.
				String name = service.getComponent() != null ? service.getComponent().getClassName()
						: RuntimeEnvironment.getApplication().getPackageManager().resolveService(service, 0).serviceInfo.name;
				Robolectric.buildService(Class.forName(name).asSubclass(Service.class), service).create()
						.startCommand(0, 1);
			}
		}
	}

	private static void save(Activity screen, File file) throws Exception {
		View root = screen.getWindow().getDecorView();
		// At least 1x1, because createBitmap throws for a zero size on a view without layout.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + file);
	}
}
