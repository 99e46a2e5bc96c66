/*
 * Lets the user step a call price that starts from the "curcallprice" extra. The "isfemale" extra
 * chooses the bounds: 0 to 30 when true, and -30 to 0 otherwise. updateArrows hides whichever
 * arrow would leave that range, and finishWithPrice returns either the edited price or the
 * starting price as "newcallprice".
 */
package com.tortatix.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortatix.R;

public class CallPriceSelect extends BaseActivity {
	Context context;
	private ImageView decreaseButton;
	private ImageView increaseButton;
	TextView priceText;
	private Button cancelButton;
	private Button saveButton;

	float currentPrice;
	float originalPrice;
	private Boolean isFemale;

	Handler handler = new CallPriceSelectHandler(this);

	// returns the chosen price when confirmed, otherwise the original one
	void finishWithPrice(Boolean confirmed) {
		Intent intent = new Intent();
		float price = currentPrice;
		if (!confirmed) {
			price = originalPrice;
		}
		intent.putExtra("newcallprice", price);
		// Both outcomes report RESULT_OK, so a cancel hands back the original price and the caller
		// shows it unchanged.
		setResult(RESULT_OK, intent);
		finish();
	}

	final void updateArrows() {
		// A female price of 30 shows decrease, since 30 > 0, and hides increase, since 30 < 30
		// fails. A non-female price of -30 hides decrease and shows increase.
		if ((isFemale && currentPrice > 0)
				|| (!isFemale && currentPrice > -30)) {
			decreaseButton.setVisibility(View.VISIBLE);
		} else {
			decreaseButton.setVisibility(View.INVISIBLE);
		}

		if ((!isFemale && currentPrice < 0)
				|| (isFemale && currentPrice < 30)) {
			increaseButton.setVisibility(View.VISIBLE);
		} else {
			increaseButton.setVisibility(View.INVISIBLE);
		}
	}

	private void bindListeners() {
		decreaseButton.setOnClickListener(new CallPriceDecreaseListener(this));

		increaseButton.setOnClickListener(new CallPriceIncreaseListener(this));

		cancelButton.setOnClickListener(new CallPriceCancelListener(this));

		saveButton.setOnClickListener(new CallPriceSaveListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;

		setContentView(R.layout.callpriceselect);

		decreaseButton = (ImageView) findViewById(R.id.decreaseBtn);
		increaseButton = (ImageView) findViewById(R.id.increaseBtn);
		priceText = (TextView) findViewById(R.id.priceText);
		cancelButton = (Button) findViewById(R.id.firstBtn);
		saveButton = (Button) findViewById(R.id.secondBtn);

		Intent intent = getIntent();
		currentPrice = intent.getFloatExtra("curcallprice", 0);
		// Snapshot taken before any edit; it is returned when finishWithPrice gets false.
		originalPrice = currentPrice;
		// A missing extra gives false, which selects the -30 to 0 range.
		isFemale = intent.getBooleanExtra("isfemale", false);
		priceText.setText(String.valueOf(currentPrice));
		// 初始化加减号图形显示逻辑
		updateArrows();

		bindListeners();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
