/*
 * Opens the avatar source dialog when the avatar view is tapped. Its row handler stores the tapped
 * index in ProfileEdit.pickMode, and its confirm handler then calls chooseAvatarSource.
 */
package com.tortatix.ui.activity;

import android.app.AlertDialog;
import android.view.View;

import com.tortatix.utils.Log;

class AvatarPickClickListener implements android.view.View.OnClickListener {
	final ProfileEdit activity;

	AvatarPickClickListener(ProfileEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Log.d("ProfileEdit", "image view click!");

		final String[] choicesArray = { "相册", "拍照" };
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity.context);
		dialog.setTitle("选择头像来源");
		// A null listener means cancel only closes the dialog.
		dialog.setNegativeButton("取消", null);
		// Index 0 is preselected, but pickMode changes only when a row is tapped. Confirming
		// without a tap keeps whatever pickMode already held.
		dialog.setSingleChoiceItems(choicesArray, 0,
				new AvatarSourceChoiceListener(this));
		dialog.setPositiveButton("确定", new AvatarConfirmListener(this));
		dialog.create().show();
	}
}
