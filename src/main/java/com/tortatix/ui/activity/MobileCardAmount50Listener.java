/*
 * Click handler for the 50 option. It stores 50 as the recharge screen's selected amount, which
 * the submit listener requires to be non-zero, and shows it in the hint as "50元".
 */
package com.tortatix.ui.activity;

import android.view.View;

class MobileCardAmount50Listener implements View.OnClickListener {

    final MobileCardRecharge mobileCardRecharge;

    MobileCardAmount50Listener(MobileCardRecharge mobileCardRecharge) {
        this.mobileCardRecharge = mobileCardRecharge;
    }

    @Override
    public void onClick(View v) {
        mobileCardRecharge.selectedAmount = 50;
        mobileCardRecharge.hintView.setText(mobileCardRecharge.selectedAmount + "元");
    }

}
