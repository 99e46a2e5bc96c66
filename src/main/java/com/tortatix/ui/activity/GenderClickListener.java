/*
 * Opens the gender dialog unless the cached user info says the gender was already changed; in that
 * case it only shows a toast. In the dialog, the row handler writes genderIndex and the confirm
 * handler copies the matching label into genderText.
 */
package com.tortatix.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.tortatix.R;
import com.tortatix.app.WMApplication;
import com.tortatix.utils.Log;

class GenderClickListener implements android.view.View.OnClickListener {
	final ProfileEdit activity;

	GenderClickListener(ProfileEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Log.d("ProfileEdit", "gender view click!");

		// The check reads the application's cached user info. A gender picked on this screen but
		// not yet saved does not affect it.
		if (((WMApplication) activity.getApplication()).getUserInfo()
				.isChangedGender()) {
			Toast.makeText(activity.context, R.string.changed_gender,
					Toast.LENGTH_SHORT).show();
		} else {
			final String[] choicesArray = { "男", "女" };
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity.context);
			dialog.setTitle("重要提醒：性别仅可修改一次");
			// genderIndex preselects the row, and 0 and 1 match the two array entries.
			// ProfileSaveClickListener stores the index plus one.
			dialog.setSingleChoiceItems(choicesArray, activity.genderIndex,
					new GenderChoiceListener(this));
			dialog.setPositiveButton("确定", new GenderConfirmListener(this, choicesArray));
			dialog.create().show();
		}
	}
}
