/*
 * Click handler for the 500 option. It stores 500 as the recharge screen's selected amount, which
 * the submit listener requires to be non-zero, and shows it in the hint as "500元".
 */
package com.tortatix.ui.activity;

import android.view.View;

class MobileCardAmount500Listener implements View.OnClickListener {

    final MobileCardRecharge mobileCardRecharge;

    MobileCardAmount500Listener(MobileCardRecharge mobileCardRecharge) {
        this.mobileCardRecharge = mobileCardRecharge;
    }

    @Override
    public void onClick(View v) {
        mobileCardRecharge.selectedAmount = 500;
        mobileCardRecharge.hintView.setText(mobileCardRecharge.selectedAmount + "元");
    }

}
