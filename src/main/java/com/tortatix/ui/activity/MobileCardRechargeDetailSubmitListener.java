/*
 * Submit handler for the recharge detail screen. It hides the soft keyboard and copies the card
 * number and password fields into the screen's own fields. If either is empty it shows a prompt
 * toast; otherwise it starts a RechargeThread with an XPayRecharge order that carries the screen
 * and its amount.
 */
package com.tortatix.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.tortatix.R;

class MobileCardRechargeDetailSubmitListener implements View.OnClickListener {

    final MobileCardRechargeDetail mobileCardRechargeDetail;

    MobileCardRechargeDetailSubmitListener(MobileCardRechargeDetail mobileCardRechargeDetail) {
        this.mobileCardRechargeDetail = mobileCardRechargeDetail;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) mobileCardRechargeDetail.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's state, so it is called only while the input method
        // reports itself active.
        if (imm.isActive()) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        mobileCardRechargeDetail.numberText = mobileCardRechargeDetail.numberInput.getText().toString();
        mobileCardRechargeDetail.passwordText = mobileCardRechargeDetail.passwordInput.getText().toString();
        if (mobileCardRechargeDetail.numberText.equals("") || mobileCardRechargeDetail.passwordText.equals("")) {
            Toast.makeText(mobileCardRechargeDetail.context, R.string.submit_tips, Toast.LENGTH_SHORT).show();
        } else {
            // Only the context and amount are set on the order; the number and password stay in
            // the screen's fields.
            XPayRecharge order = new XPayRecharge();
            order.context = mobileCardRechargeDetail;
            order.amount = mobileCardRechargeDetail.amount;
            new RechargeThread(order).start();
        }
    }
}
