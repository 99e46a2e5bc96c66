/*
 * First step of topping up with a phone recharge card: shows the account balance, a spinner of
 * three card operators and seven amount buttons. onCreate resets the selection, sets the title
 * bar, looks up the views in initViews and then binds one listener per control. Each listener
 * receives this activity and works through its package-private state: selectedAmount,
 * selectedType, selectedIndex and hintView. initViews must run before bindListeners, which
 * dereferences every view it looks up.
 */
package com.tortatix.ui.activity;

import com.tortatix.R;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.WMUserInfo;

/**
 * 手机充值卡充值
 * 
 */
public class MobileCardRecharge extends BaseActivity {
	private ImageView			backView;
	private TextView			titleView;
	private TextView			nextView;

	private TextView			balanceView;
	TextView					hintView;

	private Spinner				operatorSpinner;

	private Button				amount10Button;
	private Button				amount20Button;
	private Button				amount30Button;
	private Button				amount50Button;
	private Button				amount100Button;
	private Button				amount300Button;
	private Button				amount500Button;

	/**
	 * Copied once from the user info in initViews; it is not reread while the screen stays open.
	 */
	private float				balance;
	/**
	 * 0 and an empty selectedType mean nothing has been chosen; onCreate sets both before any
	 * listener is bound.
	 */
	int							selectedAmount;
	String						selectedType;
	int							selectedIndex;

	Context						context;

	private void initViews() {
		WMUserInfo userInfo = ((WMApplication) this.getApplication()).getUserInfo();
		balance = userInfo.getAccountBalance();
		
		balanceView = (TextView) findViewById(R.id.balance);
		// The float is concatenated as it is, so 12.5 shows as 12.5元 and 10 as 10.0元.
		balanceView.setText(balance + "元");
		hintView = (TextView) findViewById(R.id.hint);

		operatorSpinner = (Spinner) findViewById(R.id.call_man);
		// Spinner positions 0, 1 and 2 follow this array order, which is the position the operator
		// listener receives.
		String[] mItems = {"中国移动充值卡", "中国联通充值卡",
				"中国电信充值卡"};
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, mItems);
		operatorSpinner.setAdapter(adapter);

		amount10Button = (Button) findViewById(R.id.ten);
		amount20Button = (Button) findViewById(R.id.twenty);
		amount30Button = (Button) findViewById(R.id.thirty);
		amount50Button = (Button) findViewById(R.id.fifth);
		amount100Button = (Button) findViewById(R.id.one_hundred);
		amount300Button = (Button) findViewById(R.id.three_hundred);
		amount500Button = (Button) findViewById(R.id.five_hundred);
	}

	private void bindListeners() {
		operatorSpinner.setOnItemSelectedListener(new MobileCardOperatorListener(
				this));
		amount10Button.setOnClickListener(new MobileCardAmount10Listener(this));
		amount20Button.setOnClickListener(new MobileCardAmount20Listener(this));
		amount30Button.setOnClickListener(new MobileCardAmount30Listener(this));
		amount50Button.setOnClickListener(new MobileCardAmount50Listener(this));
		amount100Button.setOnClickListener(new MobileCardAmount100Listener(this));
		amount300Button.setOnClickListener(new MobileCardAmount300Listener(this));
		amount500Button.setOnClickListener(new MobileCardAmount500Listener(this));

		backView.setOnClickListener(new MobileCardRechargeCloseListener(this));
		nextView.setOnClickListener(new MobileCardRechargeSubmitListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		selectedAmount = 0;
		selectedType = "";
		setContentView(R.layout.mobile_card);
		// 界面标题
		titleView = (TextView) findViewById(R.id.common_title);
		titleView.setText("手机充值卡充值");
		// 返回
		backView = (ImageView) findViewById(R.id.common_close);
		// 完成
		nextView = (TextView) findViewById(R.id.common_complete);
		// 下一步
		nextView.setText("下一步");

		// backView and nextView are looked up just above because bindListeners dereferences them
		// right after initViews.
		initViews();
		bindListeners();
	}
}
