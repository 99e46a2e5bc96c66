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
	/**
	 * Each of the five buttons gets its own listener. The third goes through
	 * MobileCardRechargeListener and the others through the listeners that open XPayRecharge.
	 */
	private Button alipayButton, wechatButton, mobileCardButton, unionPayButton, tenpayButton;
	

	private void bindListeners() {
		alipayButton.setOnClickListener(new AlipayRechargeListener(this));
		wechatButton.setOnClickListener(new WechatRechargeListener(this));
		mobileCardButton.setOnClickListener(new MobileCardRechargeListener(this));
		unionPayButton.setOnClickListener(new UnionPayRechargeListener(this));
		tenpayButton.setOnClickListener(new TenpayRechargeListener(this));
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
		alipayButton = (Button) findViewById(R.id.recharge_amount100b1);
		wechatButton = (Button) findViewById(R.id.recharge_amount500b2);
		mobileCardButton = (Button) findViewById(R.id.recharge_amount1000b3);
		unionPayButton = (Button) findViewById(R.id.recharge_amount5000b4);
		tenpayButton = (Button) findViewById(R.id.recharge_amount10000b5);
		
		// Runs after every findViewById, because bindListeners dereferences each button.
		bindListeners();
	}


}
