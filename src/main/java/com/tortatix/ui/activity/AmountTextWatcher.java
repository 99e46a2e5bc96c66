/*
 * Keeps the recharge amount in step with the typed amount field, redrawing amountText after every
 * edit.
 */
package com.tortatix.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AmountTextWatcher implements TextWatcher {
	final XPayRecharge recharge;
	
	AmountTextWatcher(XPayRecharge recharge) {
		this.recharge = recharge;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Empty text gives 0, and text that is not an int, such as "abc" or "99999999999", throws
		// and also gives 0.
		try {
			String str = recharge.amountInput.getText().toString();
			if (str.equals("")) {
				recharge.amount = 0;
			} else {
				recharge.amount = Integer.parseInt(str);
			}
			
		} catch (Exception e) {
			recharge.amount = 0;
		}
		
		recharge.amountText.setText(recharge.amount + "元");
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start,
			int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start,
			int before, int count) {
	}
}
