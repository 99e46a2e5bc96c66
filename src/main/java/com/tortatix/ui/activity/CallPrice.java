/*
 * Shows the user's call price and gender from the application's user info. updateViews fills both
 * texts on create and again whenever the "MSG_android.intent.action.UPDATEUSRINFO" broadcast
 * reaches CallPriceReceiver. A result with request code 0 and RESULT_OK replaces the shown price
 * with its "newcallprice" float, which is the extra CallPriceSelect returns. The receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.tortatix.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortatix.R;
import com.tortatix.app.WMApplication;
import com.tortatix.bean.WMUserInfo;

public class CallPrice extends StatisticsActivity {
	Context context;

	private View selectView;
	private TextView priceText;

	private TextView genderText;

	private TextView titleText;

	private ImageView backButton;

	Boolean isFemale = false;
	float price;

	private CallPriceReceiver updateReceiver = new CallPriceReceiver(this);

	final void updateViews() {
		WMUserInfo user = ((WMApplication) getApplication()).getUserInfo();
		price = user.getPrice();

		// Gender 1 sets male and gender 2 sets female; any other value keeps the previous flag,
		// which starts as false.
		if (user.getGender() == 1) {
			isFemale = false;
		} else if (user.getGender() == 2) {
			isFemale = true;
		}

		// A price of 0 shows the undefined text; any other value prints the float, so 5 becomes
		// "5.0" plus the currency symbol.
		if (user.getPrice() == 0) {
			priceText.setText(context.getString(R.string.txt_price_undefined));
		} else {
			priceText.setText(String.valueOf(user.getPrice())
					+ context.getString(R.string.sym_rmb));
		}
		if (isFemale) {
			genderText.setText(context.getString(R.string.txt_female));
		} else {
			genderText.setText(context.getString(R.string.txt_male));
		}
	}

	private void bindListeners() {
		selectView.setOnClickListener(new CallPriceSelectClickListener(this));

		backButton.setOnClickListener(new CallPriceCloseListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				// A missing extra gives 0, which is shown here as "0.0" plus the symbol rather
				// than the undefined text that updateViews uses.
				price = data.getFloatExtra("newcallprice", 0);
				priceText.setText(String.valueOf(price)
						+ context.getString(R.string.sym_rmb));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		setContentView(R.layout.callprice);

		titleText = (TextView) findViewById(R.id.title);
		titleText.setText("通话价格");
		backButton = (ImageView) findViewById(R.id.leftButton);
		selectView = findViewById(R.id.chooseLayout);
		priceText = (TextView) findViewById(R.id.txtPrice);
		genderText = (TextView) findViewById(R.id.txtGender);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("MSG_android.intent.action.UPDATEUSRINFO");
		registerReceiver(updateReceiver, intentFilter);

		// Runs after the text views are found, because it writes into them.
		updateViews();

		bindListeners();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(updateReceiver);
	}
}
