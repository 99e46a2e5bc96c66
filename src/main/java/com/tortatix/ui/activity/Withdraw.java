/*
 * Shows the withdrawal screen, with nine fixed amount buttons checked against the user's account
 * balance. initViews reads the balance and disables every amount above it, and bindListeners then
 * gives all nine buttons one shared listener and wires the other controls. The withdrawal type and
 * number come from the starting intent, and a WithdrawHandler serves the screen.
 */
package com.tortatix.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortatix.R;
import com.tortatix.app.WMApplication;
import com.tortatix.bean.WithdrawData;

/**
 * 提现
 */
public class Withdraw extends StatisticsActivity {

	Context context;
	private TextView titleText;
	private ImageView backButton;
	TextView balanceText, hintText;
	private TextView submitText, balanceInfoText;
	
	private Button []amountButtons;
	private Button historyButton;
	
	/**
	 * Must equal the length of both arrays below, since both loops index them with
	 * 0..optionCount-1.
	 */
	static int optionCount = 9;
	static int[]amountValues = new int[]{10, 50, 100, 300, 500, 1000, 3000, 5000, 10000};
	static int[] amountButtonIds = new int[]{
			R.id.withdraw_amount1, R.id.withdraw_amount2,
			R.id.withdraw_amount3, R.id.withdraw_amount4,
			R.id.withdraw_amount5, R.id.withdraw_amount6,
			R.id.withdraw_amount7, R.id.withdraw_amount8,
			R.id.withdraw_amount9,};
	
	/**
	 * Holds the chosen amount; it starts at 0.
	 */
	int selectedAmount;
	Handler handler = new WithdrawHandler(this);
	float balance;
	
	private void initViews(){
		balance = ((WMApplication)getApplication()).getUserInfo().getAccountBalance();
		balanceText = (TextView)findViewById(R.id.account_balance);
		// The float is appended directly, so 120.5 shows as "120.5元" and 100 as "100.0元".
		balanceText.setText(""+balance+"元");
		hintText = (TextView)findViewById(R.id.withdraw_hint);
		balanceInfoText = (TextView)findViewById(R.id.withdraw_all);
		historyButton = (Button)findViewById(R.id.withdraw_history);		
		amountButtons = new Button[optionCount];
		for(int i=0;i<optionCount;i++){
			amountButtons[i] = (Button)findViewById(amountButtonIds[i]);
			// The comparison is strict, so an amount equal to the balance stays enabled: with a
			// balance of 120.5, the 300 to 10000 buttons (six of them) turn gray and disabled.
			if(amountValues[i]>balance){
				// Uses the context field, so onCreate must assign context before calling
				// initViews.
				amountButtons[i].setBackgroundColor(context.getResources().getColor(R.color.background_lightgray));
				amountButtons[i].setEnabled(false);				
			}
		}
	}
	
	private void bindListeners() {
		// One listener instance serves all nine buttons, so it must tell them apart by the clicked
		// view.
		WithdrawAmountListener amountClickListener = new WithdrawAmountListener(this);
		for(int i=0;i<optionCount;i++){
			amountButtons[i].setOnClickListener(amountClickListener);
		}
	
		balanceInfoText.setOnClickListener(new WithdrawBalanceInfoListener(this));
		historyButton.setOnClickListener(new WithdrawHistoryListener(this));
		backButton.setOnClickListener(new WithdrawBackListener(this));
		submitText.setOnClickListener(new WithdrawSubmitListener(this));
	}

	int withdrawType;
	String withdrawNo;
	WithdrawData withdrawData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		
		Intent intent = getIntent();
		// withdrawType defaults to 0 when the intent has no such extra, and withdrawNo is null in
		// that case.
		withdrawType = intent.getIntExtra("withdrawType", 0);
		withdrawNo = intent.getStringExtra("withdrawNo");
		
		setContentView(R.layout.activity_withdraw);
		titleText = (TextView) findViewById(R.id.titleBar_title);
		titleText.setText("提现");
		
		backButton = (ImageView) findViewById(R.id.titleBar_backButton);
		submitText = (TextView) findViewById(R.id.titleBar_saveText);
		submitText.setText("提交");
		// initViews creates amountButtons, which bindListeners iterates, so this call order is
		// required.
		initViews();
		bindListeners();
	}


}
