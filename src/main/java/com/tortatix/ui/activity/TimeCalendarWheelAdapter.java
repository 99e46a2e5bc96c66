/*
 * Wheel adapter listing 21 consecutive days from baseDate. getItem inflates the item layout
 * through the superclass, then overwrites its text with "Today" or a formatted date and sets a
 * color.
 */
package com.tortatix.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortatix.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class TimeCalendarWheelAdapter extends kankan.wheel.widget.adapters.AbstractWheelTextAdapter {

	private final int days;

	// 开始时间日历表
	Calendar baseDate;
	final TimeActivity activity;
	
	protected TimeCalendarWheelAdapter(TimeActivity a, Context context, Calendar baseDate) {
		super(context, R.layout.time_datetime_picker_item_layout, 0);
		this.activity = a;
		this.days = 20;
		this.baseDate = baseDate;
		setItemTextResource(R.id.datetime_item_text);
	}

	@Override
	public int getItemsCount() {
		// Index 0 is baseDate itself, and indexes 1 to 20 are the following days.
		return 1 + this.days;
	}

	@Override
	public View getItem(int index, View convertView,
			ViewGroup parent) {
		// Cloned so that adding days never moves baseDate. Index 3 shows baseDate plus three days,
		// formatted as "MMM d" in the Chinese locale.
		Calendar calendar = (Calendar) this.baseDate.clone();
		// 计算滚动到的日期
		calendar.add(Calendar.DAY_OF_YEAR, index);

		View itemView = super.getItem(index, convertView, parent);
		TextView textView = (TextView) itemView
				.findViewById(R.id.datetime_item_text);
		if (index == 0) {
			// 第一天存放今天日期，并设置为蓝色
			textView.setText("Today");
			textView.setTextColor(-16776976);
		} else {
			// 其他日期格式化，然后设置为黑色
			textView.setText(new SimpleDateFormat("MMM d", Locale.CHINA)
					.format(calendar.getTime()));
			textView.setTextColor(-15658735);
		}
		return itemView;
	}

	@Override
	protected CharSequence getItemText(int index) {
		// getItem sets the text directly.
		return "";
	}
}
