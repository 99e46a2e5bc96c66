/*
 * Shows a call-debugging screen with a title, a back button and a call button. Their clicks are
 * handled by RecordTestStartListener and RecordTestFinishListener.
 */
package com.tortatix.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortatix.R;

/**
 * 通话调试
 */
public class RecordTest extends StatisticsActivity {

	Context context;
	private TextView titleText;
	private ImageView backButton;
	private Button callButton;

	private void bindListeners() {
		// Runs after onCreate has assigned both views, since the listeners are attached to those
		// fields.
		callButton.setOnClickListener(new RecordTestStartListener(this));
		backButton.setOnClickListener(new RecordTestFinishListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		setContentView(R.layout.activity_record_test);
		titleText = (TextView) findViewById(R.id.titleBar_title);
		titleText.setText("通话调试");
		backButton = (ImageView) findViewById(R.id.titleBar_backButton);
		callButton = (Button) findViewById(R.id.call_button);
		bindListeners();
	}

}
