/*
 * Click handler that closes the card recharge screen by calling finish() on MobileCardRecharge.
 */
package com.tortatix.ui.activity;

import android.view.View;

class MobileCardRechargeCloseListener implements View.OnClickListener {

    final MobileCardRecharge mobileCardRecharge;

    MobileCardRechargeCloseListener(MobileCardRecharge mobileCardRecharge) {
        this.mobileCardRecharge = mobileCardRecharge;
    }

    @Override
    public void onClick(View v) {
        mobileCardRecharge.finish();
    }
}
