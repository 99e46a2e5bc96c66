/*
 * Click handler for the 20 option. It stores 20 as the recharge screen's selected amount, which
 * the submit listener requires to be non-zero, and shows it in the hint as "20元".
 */
package com.tortatix.ui.activity;

import android.view.View;

class MobileCardAmount20Listener implements View.OnClickListener {

    final MobileCardRecharge mobileCardRecharge;

    MobileCardAmount20Listener(MobileCardRecharge mobileCardRecharge) {
        this.mobileCardRecharge = mobileCardRecharge;
    }

    @Override
    public void onClick(View v) {
        mobileCardRecharge.selectedAmount = 20;
        mobileCardRecharge.hintView.setText(mobileCardRecharge.selectedAmount + "元");
    }

}
