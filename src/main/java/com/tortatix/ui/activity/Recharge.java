/*
 * Builds the in-app recharge screen: it looks up the back button and five option buttons, then
 * gives each its own listener. Buttons are matched to layout ids, so payopZeroButton uses
 * recharge_amount100b1 and so on in order, with mobileCardButton on the third id. The listener
 * classes handle every click.
 */
package com.tortatix.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortatix.R;

/**
 * 应用内充值
 */
public class Recharge extends StatisticsActivity {

	Context context;
	private TextView titleText;
	private ImageView backButton;
	private Button payopZeroButton, payopOneButton, mobileCardButton, payopTwoButton, payopThreeButton;
	

	private void bindListeners() {
		payopZeroButton.setOnClickListener(new XPayPayopZeroListener(this));
		payopOneButton.setOnClickListener(new XPayPayopOneListener(this));
		mobileCardButton.setOnClickListener(new MobileCardRechargeListener(this));
		payopTwoButton.setOnClickListener(new XPayPayopTwoListener(this));
		payopThreeButton.setOnClickListener(new XPayPayopThreeListener(this));
		backButton.setOnClickListener(new RechargeBackListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		setContentView(R.layout.activity_recharge);
		titleText = (TextView) findViewById(R.id.titleBar_title);
		titleText.setText("充值");
		
		backButton = (ImageView) findViewById(R.id.titleBar_backButton);
		// All five lookups must happen before bindListeners, because it attaches listeners to
		// these fields and would fail on a null button.
		payopZeroButton = (Button) findViewById(R.id.recharge_amount100b1);
		payopOneButton = (Button) findViewById(R.id.recharge_amount500b2);
		mobileCardButton = (Button) findViewById(R.id.recharge_amount1000b3);
		payopTwoButton = (Button) findViewById(R.id.recharge_amount5000b4);
		payopThreeButton = (Button) findViewById(R.id.recharge_amount10000b5);
		
		bindListeners();
	}


}
