/*
 * Second step of the recharge-card flow: collects the card number and password, with the title, an
 * operation value and the amount passed in from the previous screen as intent extras. onCreate
 * reads the extras before binding the close and submit listeners, which receive this activity.
 */
package com.tortatix.ui.activity;

import com.tortatix.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortatix.utils.ClearEditText;

/**
 * 手机充值卡充值 第2页
 * 
 */
public class MobileCardRechargeDetail extends BaseActivity {
	private ImageView			backView;
	private TextView			titleView;
	private TextView			nextView;

	private String				titleText;
	private int					operation;						// 操作值
	int							amount;						// 充值金额

	ClearEditText				numberInput;
	ClearEditText				passwordInput;
	String						numberText;
	String						passwordText;
	
	Context context;

	private void bindListeners() {
		backView.setOnClickListener(new MobileCardRechargeDetailCloseListener(this));
		nextView.setOnClickListener(new MobileCardRechargeDetailSubmitListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.mobile_card_input);
		// 界面标题
		titleView = (TextView) findViewById(R.id.common_title);

		// 返回
		backView = (ImageView) findViewById(R.id.common_close);
		// 完成
		nextView = (TextView) findViewById(R.id.common_complete);
		// 下一步
		nextView.setText("下一步");

		numberInput = (ClearEditText) findViewById(R.id.card_id_input);
		passwordInput = (ClearEditText) findViewById(R.id.card_password_input);

		Intent intent = this.getIntent();

		titleText = intent.getStringExtra("title");
		titleView.setText(titleText);

		// Missing extras default to 0; the amount comes from the extra named balance.
		operation = intent.getIntExtra("op", 0);
		amount = intent.getIntExtra("balance", 0);

		bindListeners();
	}
}
