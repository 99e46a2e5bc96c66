/*
 * Click handler for the 300 option. It stores 300 as the recharge screen's selected amount, which
 * the submit listener requires to be non-zero, and shows it in the hint as "300元".
 */
package com.tortatix.ui.activity;

import android.view.View;

class MobileCardAmount300Listener implements View.OnClickListener {

    final MobileCardRecharge mobileCardRecharge;

    MobileCardAmount300Listener(MobileCardRecharge mobileCardRecharge) {
        this.mobileCardRecharge = mobileCardRecharge;
    }

    @Override
    public void onClick(View v) {
        mobileCardRecharge.selectedAmount = 300;
        mobileCardRecharge.hintView.setText(mobileCardRecharge.selectedAmount + "元");
    }

}
