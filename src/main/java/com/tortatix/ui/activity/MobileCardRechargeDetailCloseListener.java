/*
 * Click handler that closes the recharge detail screen by calling finish() on the
 * MobileCardRechargeDetail it was given.
 */
package com.tortatix.ui.activity;

import android.view.View;

class MobileCardRechargeDetailCloseListener implements View.OnClickListener {

    final MobileCardRechargeDetail mobileCardRechargeDetail;

    MobileCardRechargeDetailCloseListener(MobileCardRechargeDetail mobileCardRechargeDetail) {
        this.mobileCardRechargeDetail = mobileCardRechargeDetail;
    }

    @Override
    public void onClick(View v) {
        mobileCardRechargeDetail.finish();
    }
}
