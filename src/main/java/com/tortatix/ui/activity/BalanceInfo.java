/*
 * Shows a payout-details form. onCreate sets the layout, then initViews finds the inputs and
 * prefills them from the user info held by the application, and bindListeners attaches listener
 * objects that each receive this activity. The package-visible fields (payType, realName, aliPay,
 * cardNo and the inputs) can be reached by those helper classes in the same package. initViews
 * must run before bindListeners, because every listener is set on a view that initViews looks up.
 */
package com.tortatix.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tortatix.R;
import com.tortatix.app.WMApplication;
import com.tortatix.bean.WMUserInfo;

public class BalanceInfo extends StatisticsActivity {

	Context context;
	private ImageView backButton;
	private TextView titleText;
	private TextView submitButton;
	RadioGroup payTypeGroup;
	RadioButton cardRadio;
	RadioButton aliPayRadio;
	EditText realNameInput;
	EditText aliPayInput;
	EditText cardNoInput;
	WMUserInfo userInfo;
	int payType;
	String realName;
	String aliPay;
	String cardNo;
	
	/**
	 * Built when the activity object is constructed, before onCreate has found any view.
	 */
	Handler handler = new BalanceInfoHandler(this);

	private void initViews() {
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText("结算资料");
		backButton = (ImageView) findViewById(R.id.leftButton);
		submitButton = (TextView) findViewById(R.id.rightButton);
		submitButton.setText("提交");
		realNameInput = (EditText) findViewById(R.id.realname_input);
		payTypeGroup = (RadioGroup) findViewById(R.id.payTypeGroup);
		cardRadio = (RadioButton) findViewById(R.id.radioGateway);
		aliPayRadio = (RadioButton) findViewById(R.id.radioBank);
		cardNoInput = (EditText) findViewById(R.id.cardno_input);
		aliPayInput = (EditText) findViewById(R.id.alipay_input);

		// Assigned before fillForm, which reads it without a null check.
		userInfo = ((WMApplication) getApplication()).getUserInfo();
		fillForm();
		
		realNameInput.requestFocus();
	}
	
	private void bindListeners() {
		payTypeGroup.setOnCheckedChangeListener(new PayTypeChangeListener(this));
		cardNoInput.setOnFocusChangeListener(new CardNoFocusListener(this));
		aliPayInput.setOnFocusChangeListener(new AliPayFocusListener(this));

		
		backButton.setOnClickListener(new BalanceInfoBackListener(this));
		
		submitButton.setOnClickListener(new BalanceInfoConfirmListener(this));
		
	}
	
	private void fillForm() {
		// Null or empty stored values are skipped, so the input keeps whatever text the layout
		// gives it.
		if (userInfo.getRealName() != null && !userInfo.getRealName().equals("")) {
			realNameInput.setText(userInfo.getRealName());
		}
		if (userInfo.getCardNo() != null && !userInfo.getCardNo().equals("")) {
			cardNoInput.setText(userInfo.getCardNo());
		}
		if (userInfo.getAliPay() != null && !userInfo.getAliPay().equals("")) {
			aliPayInput.setText(userInfo.getAliPay());
		}
		
		payType = userInfo.getPayType();
		// A payType of 1 checks cardRadio, and every other value, 0 included, checks aliPayRadio.
		// This runs before bindListeners, so the prefill is not reported to PayTypeChangeListener.
		if (payType == 1) {
			cardRadio.setChecked(true);
		} else {
			aliPayRadio.setChecked(true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = BalanceInfo.this;

		setContentView(R.layout.balanceinfo);

		initViews();
		
		bindListeners();
	}

}
