/*
 * Submit handler for the operator and amount screen. When an operator label and a non-zero amount
 * are both chosen, it opens MobileCardRechargeDetail with the label as "title", the position as
 * "op" and the amount as "balance". Otherwise it shows a toast asking the user to choose.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tortatix.R;

class MobileCardRechargeSubmitListener implements View.OnClickListener {

    final MobileCardRecharge mobileCardRecharge;

    MobileCardRechargeSubmitListener(MobileCardRecharge mobileCardRecharge) {
        this.mobileCardRecharge = mobileCardRecharge;
    }

    @Override
    public void onClick(View view) {
        // An amount of 0 means no amount button has been tapped yet.
        if (mobileCardRecharge.selectedType.equals("") || mobileCardRecharge.selectedAmount == 0) {
            Toast.makeText(mobileCardRecharge.context, R.string.choose_tips, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(mobileCardRecharge.context, MobileCardRechargeDetail.class);
            intent.putExtra("title", mobileCardRecharge.selectedType);
            intent.putExtra("op", mobileCardRecharge.selectedIndex);
            intent.putExtra("balance", mobileCardRecharge.selectedAmount);
            mobileCardRecharge.context.startActivity(intent);
        }
    }
}
