/*
 * Click handler for the 10 option. It stores 10 as the recharge screen's selected amount, which
 * the submit listener requires to be non-zero, and shows it in the hint as "10元".
 */
package com.tortatix.ui.activity;

import android.view.View;

class MobileCardAmount10Listener implements View.OnClickListener {

    final MobileCardRecharge mobileCardRecharge;

    MobileCardAmount10Listener(MobileCardRecharge mobileCardRecharge) {
        this.mobileCardRecharge = mobileCardRecharge;
    }

    @Override
    public void onClick(View v) {
        mobileCardRecharge.selectedAmount = 10;
        mobileCardRecharge.hintView.setText(mobileCardRecharge.selectedAmount + "元");
    }

}
