/*
 * Writes the picked date into ProfileEdit.birthdayText as year-MM-dd.
 */
package com.tortatix.ui.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class BirthdaySetListener
		implements android.app.DatePickerDialog.OnDateSetListener {
	final BirthdayClickListener listener;

	BirthdaySetListener(BirthdayClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onDateSet(DatePicker arg0, int year, int month,
			int day) {
		// The month arrives zero-based, hence month + 1. The four branches zero-pad whichever of
		// month and day is below 10. For example, 1990 with month 2 and day 5 gives 1990-03-05,
		// and month 10 with day 7 gives 1990-11-07.
		if ((month + 1 >= 10) && (day >= 10)) {
			listener.activity.birthdayText.setText(year + "-" + (month + 1) + "-" + day);
		} else if ((month + 1 < 10) && (day < 10)) {
			listener.activity.birthdayText.setText(year + "-0" + (month + 1) + "-0" + day);
		} else if (month + 1 < 10) {
			listener.activity.birthdayText.setText(year + "-0" + (month + 1) + "-" + day);
		} else if (day < 10) {
			listener.activity.birthdayText.setText(year + "-" + (month + 1) + "-0" + day);
		}
	}
}
