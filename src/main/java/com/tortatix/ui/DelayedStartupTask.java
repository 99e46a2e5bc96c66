/*
 * MainActivity holds this Runnable. Each run starts the version request, whose answer comes back
 * through uiHandler, and then sends the heartbeat through the application.
 */
package com.tortatix.ui;

import com.tortatix.ui.async.VersionRequest;

/**
 * Runs once, 15 s after MainActivity starts: asks for the latest version (answered on uiHandler as
 * 110, as in Settings) and tells the server the user is alive.
 */
class DelayedStartupTask implements Runnable {
	final MainActivity activity;

	DelayedStartupTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new VersionRequest().requestVersion(activity.uiHandler, activity.app.getSessionKey());
		activity.app.sendHeartBeat();
	}
}
