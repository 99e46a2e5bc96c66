/*
 * Saves the profile in the background. submit runs on the UI thread: it stores the data, shows a
 * loading dialog the user cannot cancel, and starts the thread. run uploads the avatar when a file
 * was given and then always sends the user info. Each step posts one message to ProfileEdit's
 * handler, where a response code of 0 counts as success and a thrown exception is reported as the
 * matching ERROR message.
 */
package com.tortatix.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;

import com.tortatix.R;
import com.tortatix.app.WMApplication;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.ConstantWhat;

import java.io.File;

class ProfileUploadThread extends Thread {
	private WMUserInfo userInfo;
	private File avatarFile;
	final ProfileEdit activity;

	ProfileUploadThread(ProfileEdit activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Call this once per instance and from the UI thread. It creates the dialog and calls start,
	 * which throws if the thread was already started.
	 */
	public void submit(WMUserInfo userInfo, File avatarFile) {
		this.userInfo = userInfo;
		this.avatarFile = avatarFile;
		activity.dialog = new AlertDialog.Builder(activity.context).create();
		activity.dialog.show();
		// Made non-cancelable so the user cannot close the loading view; only ProfileEditHandler
		// dismisses it.
		activity.dialog.setCancelable(false);
		activity.dialog.getWindow().setContentView(R.layout.loading);

		this.start();
	}

	@Override
	public void run() {
		super.run();

		// The image goes first so that a returned avatar URL can be copied into userInfo before
		// the info request sends it.
		if (avatarFile != null) {
			try {
				String serverUrl = ConstantUrl.url_set_userimage;
				WMUserInfo rspInfo = (WMUserInfo) RestClient.postMultipart(serverUrl,
						((WMApplication) activity.context.getApplicationContext())
								.getSessionKey(), avatarFile, WMUserInfo.class);

				Message msg = activity.handler.obtainMessage();
				if (rspInfo != null && rspInfo.getCode() == 0) {
					msg.what = ConstantWhat.SET_USERIMAGE_SUCCESS;
					// The new avatar URL is placed in userInfo, so the put request that follows
					// carries it to the server.
					userInfo.setHttpAvatar(rspInfo.getHttpAvatar());
				} else {
					msg.what = ConstantWhat.SET_USERIMAGE_FAIL;

					Bundle data = new Bundle();
					data.putInt("errorcode", rspInfo.getCode());
					msg.setData(data);
				}

				activity.handler.sendMessage(msg);
			} catch (Throwable e) {
				e.printStackTrace();
				Message msg = activity.handler.obtainMessage();
				msg.what = ConstantWhat.SET_USERIMAGE_ERROR;
				activity.handler.sendMessage(msg);
			}
		}

		// The info request runs whatever the image outcome was, so the text fields are still sent
		// after an image failure.
		try {
			String basicUrl = ConstantUrl.url_set_userinfo;
			WMUserInfo rspInfo = (WMUserInfo) RestClient.put(basicUrl,
					((WMApplication) activity.context.getApplicationContext())
							.getSessionKey(), userInfo, WMUserInfo.class);
			Message msg;

			msg = activity.handler.obtainMessage();
			if (rspInfo != null && rspInfo.getCode() == 0) {
				// On code 0, the server's returned user info is saved into the application rather
				// than the submitted object.
				msg.what = ConstantWhat.SET_USERINFO_SUCCESS;

				((WMApplication) activity.getApplication())
						.saveUserInfo(rspInfo);
			} else {
				msg.what = ConstantWhat.SET_USERINFO_FAIL;

				Bundle data = new Bundle();
				data.putInt("errorcode", rspInfo.getCode());
				msg.setData(data);
			}

			activity.handler.sendMessage(msg);
		} catch (Throwable e) {
			e.printStackTrace();
			Message msg = activity.handler.obtainMessage();
			msg.what = ConstantWhat.SET_USERINFO_ERROR;
			activity.handler.sendMessage(msg);
		}
	}
}
