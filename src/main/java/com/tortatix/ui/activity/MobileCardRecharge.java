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

	private Button				chargeButton1;
	private Button				chargeButton2;
	private Button				chargeButton3;
	private Button				chargeButton4;
	private Button				chargeButton5;
	private Button				chargeButton6;
	private Button				chargeButton7;

	/**
	 * Read once in initViews and not updated while this screen is open.
	 */
	private float				balance;
	int							selectedAmount;
	String						selectedType;
	int							selectedIndex;

	Context						context;

	private void initViews() {
		WMUserInfo userInfo = ((WMApplication) this.getApplication()).getUserInfo();
		balance = userInfo.getAccountBalance();
		
		balanceView = (TextView) findViewById(R.id.balance);
		balanceView.setText(balance + "元");
		hintView = (TextView) findViewById(R.id.hint);

		operatorSpinner = (Spinner) findViewById(R.id.call_man);
		// The order here fixes each operator's position in the spinner.
		String[] mItems = {"中国移动充值卡", "中国联通充值卡",
				"中国电信充值卡"};
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, mItems);
		operatorSpinner.setAdapter(adapter);

		// Button n here pairs with the nth amount listener in bindListeners; keep the two lists
		// aligned.
		chargeButton1 = (Button) findViewById(R.id.ten);
		chargeButton2 = (Button) findViewById(R.id.twenty);
		chargeButton3 = (Button) findViewById(R.id.thirty);
		chargeButton4 = (Button) findViewById(R.id.fifth);
		chargeButton5 = (Button) findViewById(R.id.one_hundred);
		chargeButton6 = (Button) findViewById(R.id.three_hundred);
		chargeButton7 = (Button) findViewById(R.id.five_hundred);
	}

	private void bindListeners() {
		operatorSpinner.setOnItemSelectedListener(new MobileCardOperatorListener(
				this));
		chargeButton1.setOnClickListener(new MobileCardAmount10Listener(this));
		chargeButton2.setOnClickListener(new MobileCardAmount20Listener(this));
		chargeButton3.setOnClickListener(new MobileCardAmount30Listener(this));
		chargeButton4.setOnClickListener(new MobileCardAmount50Listener(this));
		chargeButton5.setOnClickListener(new MobileCardAmount100Listener(this));
		chargeButton6.setOnClickListener(new MobileCardAmount300Listener(this));
		chargeButton7.setOnClickListener(new MobileCardAmount500Listener(this));

		backView.setOnClickListener(new MobileCardRechargeCloseListener(this));
		nextView.setOnClickListener(new MobileCardRechargeSubmitListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Starts with no amount or type chosen.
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

		// bindListeners uses views found in initViews and in onCreate above, so it must run last.
		initViews();
		bindListeners();
	}
}
