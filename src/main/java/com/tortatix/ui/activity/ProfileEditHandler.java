/*
 * Main-thread handler for the results that ProfileUploadThread posts while saving the profile.
 * Image and info outcomes are logged or toasted. A fail message carrying a token error code forces
 * logout. A successful info save returns RESULT_OK, broadcasts a user-info update and finishes.
 * The loading dialog that submit created is dismissed here.
 */
package com.tortatix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tortatix.R;
import com.tortatix.app.WMApplication;
import com.tortatix.utils.ConstantWhat;
import com.tortatix.utils.Log;

class ProfileEditHandler extends Handler {
	final ProfileEdit activity;

	ProfileEditHandler(ProfileEdit activity) {
		// super() binds the handler to the looper of the thread that constructs it. It must
		// therefore be built on the UI thread so that the toasts, dismiss and finish run there.
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		int code;
		switch (msg.what) {
		case ConstantWhat.SET_USERINFO_ERROR:
			Log.d("ProfileEdit", "set user info fail!");
			Toast.makeText(activity.context, R.string.set_user_info_fail,
					Toast.LENGTH_SHORT).show();
			break;
		case ConstantWhat.SET_USERIMAGE_ERROR:
			Log.d("ProfileEdit", "set user image fail!");
			Toast.makeText(activity.context, R.string.set_user_image_fail,
					Toast.LENGTH_SHORT).show();
			break;
		case ConstantWhat.SET_USERINFO_SUCCESS:
			Log.d("ProfileEdit", "set userinfo success!");
			// RESULT_OK is set before finish so the calling activity receives it. The broadcast
			// then announces the update to any registered receiver.
			activity.setResult(Activity.RESULT_OK);

			Intent broadcast = new Intent();
			broadcast.setAction("MSG_android.intent.action.UPDATEUSRINFO");
			activity.sendBroadcast(broadcast);

			activity.finish();
			break;
		case ConstantWhat.SET_USERINFO_FAIL:
			code = msg.getData().getInt("errorcode");
			// Codes from TOKEN_NULL through TOKEN_EXPIRED inclusive end the session via
			// forceLogout. Any other fail code is dropped without a message.
			if (code >= ConstantWhat.TOKEN_NULL && code <= ConstantWhat.TOKEN_EXPIRED) {
				((WMApplication) activity.context
						.getApplicationContext()).forceLogout();
			}
			break;
		case ConstantWhat.SET_USERIMAGE_SUCCESS:
			Log.d("ProfileEdit", "set user image success!");
			break;
		case ConstantWhat.SET_USERIMAGE_FAIL:
			code = msg.getData().getInt("errorcode");
			// Same inclusive token range as the info failure. An expired session during the avatar
			// upload also logs the user out.
			if (code >= ConstantWhat.TOKEN_NULL && code <= ConstantWhat.TOKEN_EXPIRED) {
				((WMApplication) activity.context
						.getApplicationContext()).forceLogout();
			}
			break;
		default:
			break;
		}
		// The avatar's answer (32, 33, -4) comes first; the dialog stays until the profile's own.
		if (activity.dialog != null && (msg.what == ConstantWhat.SET_USERINFO_SUCCESS || msg.what == ConstantWhat.SET_USERINFO_FAIL
				|| msg.what == ConstantWhat.SET_USERINFO_ERROR)) {
			activity.dialog.dismiss();
		}
	}
}
