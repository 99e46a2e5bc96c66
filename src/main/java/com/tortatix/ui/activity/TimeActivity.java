/*
 * Lets the user pick a day and a time of day on scrolling wheels. The hour wheel runs 0–23, while
 * the minute and second wheels run 0–59 as two digits and wrap around. They all start at the
 * current time, and the day wheel is built from that same Calendar. Confirm passes all four wheels
 * to TimeActivityConfirmListener, and cancel closes the screen through its own listener.
 */
package com.tortatix.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.tortatix.R;

import java.util.Calendar;
import java.util.Locale;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class TimeActivity extends Activity {

	private Button cancelButton;
	private Button confirmButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time);
		cancelButton = (Button)findViewById(R.id.button_cancel);
		confirmButton = (Button)findViewById(R.id.button_ok);
		WheelView hours = (WheelView) findViewById(R.id.hour);
		// This wheel is not cyclic, so scrolling stops at 0 and 23.
		NumericWheelAdapter hourAdapter = new NumericWheelAdapter(this, 0, 23);
		hourAdapter.setItemResource(R.layout.time_picker_item);
		hourAdapter.setItemTextResource(R.id.wheel_text);
		hours.setViewAdapter(hourAdapter);

		WheelView mins = (WheelView) findViewById(R.id.mins);
		// "%02d" pads single digits, so 7 shows as "07"; setCyclic lets 59 scroll back to 00.
		NumericWheelAdapter minAdapter = new NumericWheelAdapter(this, 0, 59, "%02d");
		minAdapter.setItemResource(R.layout.time_picker_item);
		minAdapter.setItemTextResource(R.id.wheel_text);
		mins.setViewAdapter(minAdapter);
		mins.setCyclic(true);

		WheelView seconds = (WheelView) findViewById(R.id.secs);
		NumericWheelAdapter secAdapter = new NumericWheelAdapter(this, 0, 59, "%02d");
		secAdapter.setItemResource(R.layout.time_picker_item);
		secAdapter.setItemTextResource(R.id.wheel_text);
		seconds.setViewAdapter(secAdapter);
		seconds.setCyclic(true);
		
		// Every adapter starts at 0, so a wheel index equals its value: at 14:05:09 the wheels sit
		// at items 14, 5 and 9.
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		hours.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
		mins.setCurrentItem(calendar.get(Calendar.MINUTE));
		seconds.setCurrentItem(calendar.get(Calendar.SECOND));

		WheelView days = (WheelView) findViewById(R.id.day);
		// Shares the calendar used for the time wheels, so the day list is based on the same
		// moment.
		TimeCalendarWheelAdapter dateWheelAdapter = new TimeCalendarWheelAdapter(this, this, calendar);
		days.setViewAdapter(dateWheelAdapter);
		
		cancelButton.setOnClickListener(new TimeActivityFinishListener(this));
		confirmButton.setOnClickListener(new TimeActivityConfirmListener(this, days, hours, mins, seconds));
	}




}
