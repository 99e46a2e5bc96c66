/*
 * Collects the edited fields into the application's WMUserInfo and hands it to a fresh
 * ProfileUploadThread, together with an optional new avatar file.
 */
package com.tortatix.ui.activity;

import android.view.View;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.WMUserInfo;

import java.io.File;

class ProfileSaveClickListener implements android.view.View.OnClickListener {
	final ProfileEdit activity;

	ProfileSaveClickListener(ProfileEdit activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		WMUserInfo userInfo = ((WMApplication) activity.getApplication())
				.getUserInfo();
		// avatarPath is null when no new avatar was chosen, and the thread then skips the image
		// upload.
		File avatarFile = (activity.avatarPath != null ? new File(activity.avatarPath)
				: null);

		userInfo.setNickName(activity.nicknameInput.getText()
				.toString());
		userInfo.setBirthday(activity.birthdayText.getText().toString());
		userInfo.setProvince(activity.province);
		userInfo.setCity(activity.cityText.getText().toString());
		userInfo.setSignature(activity.signatureInput.getText().toString());
		userInfo.setProfession(activity.professionInput.getText().toString());
		userInfo.setEmotion(activity.emotionIndex);
		// genderIndex is zero-based but the stored gender is not: index 0 is saved as 1 and index
		// 1 as 2.
		userInfo.setGender(activity.genderIndex + 1);

		// A new thread is created on every click because a Thread can be started only once.
		ProfileUploadThread profileThread = new ProfileUploadThread(activity);
		profileThread.submit(userInfo, avatarFile);
	}
}
