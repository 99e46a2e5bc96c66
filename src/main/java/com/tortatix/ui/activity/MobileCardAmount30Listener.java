/*
 * Click handler for the 30 option. It stores 30 as the recharge screen's selected amount, which
 * the submit listener requires to be non-zero, and shows it in the hint as "30元".
 */
package com.tortatix.ui.activity;

import android.view.View;

class MobileCardAmount30Listener implements View.OnClickListener {

    final MobileCardRecharge mobileCardRecharge;

    MobileCardAmount30Listener(MobileCardRecharge mobileCardRecharge) {
        this.mobileCardRecharge = mobileCardRecharge;
    }

    @Override
    public void onClick(View v) {
        mobileCardRecharge.selectedAmount = 30;
        mobileCardRecharge.hintView.setText(mobileCardRecharge.selectedAmount + "元");
    }

}
