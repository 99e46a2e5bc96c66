/*
 * Hands the download to DownloadService as an intent carrying the URL from activity.updateInfo, a
 * folder on external storage and a fixed file name, then marks the app active.
 */
package com.tortatix.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.tortatix.update.DownloadService;

/**
 * "下载" in the update dialog: downloads the new APK through DownloadService, as Settings does.
 */
class UpdateDownloadListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	UpdateDownloadListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Ends in a slash, e.g. the storage root followed by /tortatix/, with tortatix.apk passed
		// separately as the file name.
		String fileLocation = Environment.getExternalStorageDirectory() + "/tortatix/";
		Intent downloadIntent = new Intent(activity, DownloadService.class);
		// updateInfo must be non-null here; MainHandler opens the update dialog only after storing
		// a newer version.
		downloadIntent.putExtra("url", activity.updateInfo.getDownloadUrl());
		downloadIntent.putExtra("fileLocation", fileLocation);
		downloadIntent.putExtra("fileName", "tortatix.apk");
		activity.startService(downloadIntent);
		activity.app.setActive(true);
	}
}
