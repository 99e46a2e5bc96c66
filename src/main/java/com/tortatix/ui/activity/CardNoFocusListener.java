package com.tortatix.ui.activity;

import android.view.View;

/**
 * Focusing the card number field checks the card radio in BalanceInfo; losing focus leaves it
 * unchanged.
 */
class CardNoFocusListener implements View.OnFocusChangeListener {

    final BalanceInfo balanceInfo;

    CardNoFocusListener(BalanceInfo balanceInfo) {
        this.balanceInfo = balanceInfo;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            balanceInfo.cardRadio.setChecked(true);
        }
    }

}
