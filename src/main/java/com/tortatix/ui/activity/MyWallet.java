/*
 * Shows the signed-in user's account balance, with a withdraw label in the title bar and a button
 * that gets the recharge listener. onCreate binds the views, then registers a receiver for
 * user-info and balance-update broadcasts. It reads the balance once from the application's user
 * info and then wires the listeners. onDestroy unregisters the receiver.
 */
package com.tortatix.ui.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortatix.R;
import com.tortatix.app.WMApplication;
import com.tortatix.bean.WMUserInfo;

public class MyWallet extends BaseActivity {
	
	private Context context;
	private TextView titleView;
	private ImageView backButton;
	private TextView withdrawLabel;
	private TextView balanceView;
	private Button rechargeButton;
	/**
	 * Gender 1 sets this false and gender 2 sets it true. Any other value keeps the previous
	 * value, which starts as false.
	 */
	private Boolean isFemale = false;
	
	private BalanceReceiver balanceReceiver = new BalanceReceiver(this);
	
	/*
	 * 加载显示余额信息
	 */
	final void loadBalance() {
		
		WMUserInfo userInfo = ((WMApplication) this.getApplication()).getUserInfo();
		
		if (userInfo.getGender() == 1) {
			this.isFemale = false;
		} else if (userInfo.getGender() == 2) {
			this.isFemale = true;
		}
		
		// The balance is shown followed by the 元 unit.
		balanceView.setText(new StringBuilder()
				.append(userInfo.getAccountBalance()).append("元")
				.toString());
	}
	
	/*
	 * 绑定监听器
	 */
	private void bindListeners() {	
		withdrawLabel.setOnClickListener(new WithdrawClickListener(this));
		backButton.setOnClickListener(new WalletBackClickListener(this));
		rechargeButton.setOnClickListener(new WalletRechargeClickListener(this));
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(2130903115);
		
		titleView = (TextView) findViewById(R.id.bar_title);
		titleView.setText("我的钱包");
		backButton = (ImageView) findViewById(R.id.iv_back);
		// The title bar's edit view is reused as the withdraw label.
		withdrawLabel = (TextView) findViewById(R.id.tv_edit);
		withdrawLabel.setText("提现");
		balanceView = (TextView) findViewById(R.id.tv_balance);
		// The view with id btn_withdraw is the one that gets the recharge listener.
		rechargeButton = (Button) findViewById(R.id.btn_withdraw);
		
		IntentFilter userFilter = new IntentFilter();
		userFilter.addAction("MSG_android.intent.action.UPDATEUSRINFO");
		userFilter.addAction("MSG_android.intent.action.UPDATEACCOUNTBALANCE");
		this.registerReceiver(balanceReceiver, userFilter);		
		loadBalance();		
		bindListeners();
	}
	
	@Override
    public void onDestroy() {
        super.onDestroy(); 
        this.unregisterReceiver(balanceReceiver);
    }
}
