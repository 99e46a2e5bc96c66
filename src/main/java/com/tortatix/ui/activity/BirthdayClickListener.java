/*
 * Opens a date picker seeded with today's date when the birthday view is tapped.
 * BirthdaySetListener then formats the chosen date into ProfileEdit.birthdayText.
 */
package com.tortatix.ui.activity;

import android.app.DatePickerDialog;
import android.view.View;

import com.tortatix.utils.Log;

import java.util.Calendar;

class BirthdayClickListener implements android.view.View.OnClickListener {
	final ProfileEdit activity;

	BirthdayClickListener(ProfileEdit activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Log.d("ProfileEdit", "age view click!");

		// Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so the month is
		// passed through without adjustment.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog dialog = new DatePickerDialog(activity,
				new BirthdaySetListener(this), year, month, day);
		dialog.show();
	}
}
