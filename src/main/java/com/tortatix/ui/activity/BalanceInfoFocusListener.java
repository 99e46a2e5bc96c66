package com.tortatix.ui.activity;

import android.view.View;

class BalanceInfoFocusListener implements View.OnFocusChangeListener {

    final BalanceInfo balanceInfo;

    BalanceInfoFocusListener(BalanceInfo balanceInfo) {
        this.balanceInfo = balanceInfo;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            balanceInfo.payTypeRadioOne.setChecked(true);
        }
    }

}
