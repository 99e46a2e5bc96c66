/*
 * Click handler for the 100 option. It stores 100 as the recharge screen's selected amount, which
 * the submit listener requires to be non-zero, and shows it in the hint as "100元".
 */
package com.tortatix.ui.activity;

import android.view.View;

class MobileCardAmount100Listener implements View.OnClickListener {

    final MobileCardRecharge mobileCardRecharge;

    MobileCardAmount100Listener(MobileCardRecharge mobileCardRecharge) {
        this.mobileCardRecharge = mobileCardRecharge;
    }

    @Override
    public void onClick(View v) {
        mobileCardRecharge.selectedAmount = 100;
        mobileCardRecharge.hintView.setText(mobileCardRecharge.selectedAmount + "元");
    }

}
