/*
 * Handles the confirm click on the withdrawal-details screen. It copies the three text inputs and
 * the selected payment type into the shared BalanceInfo fields, then validates them. If they pass,
 * it writes them into the user info object, starts a background upload, opens Withdraw with the
 * chosen account, and finishes the screen. The upload thread reads the same BalanceInfo, so the
 * userInfo setters have to run before the thread starts.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tortatix.R;

class BalanceInfoConfirmListener implements View.OnClickListener
{
    final BalanceInfo balanceInfo;

    BalanceInfoConfirmListener(BalanceInfo balanceInfo)
    {
        this.balanceInfo = balanceInfo;
    }

    public void onClick(View v)
    {
        balanceInfo.realName = balanceInfo.realNameInput.getText().toString();
        balanceInfo.cardNo = balanceInfo.cardNoInput.getText().toString();
        balanceInfo.aliPay = balanceInfo.aliPayInput.getText().toString();
        // Type 0 is chosen only when the checked button is the Alipay radio; any other checked
        // button gives type 1.
        if (balanceInfo.payTypeGroup.getCheckedRadioButtonId() == balanceInfo.aliPayRadio.getId()) {
            balanceInfo.payType = 0;
        } else {
            balanceInfo.payType = 1;
        }

        // An empty real name stops here, whatever the pay type.
        if ("".equals(balanceInfo.realName)) {
            Toast.makeText(balanceInfo.context, R.string.balance_info_real_name, Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The card number is checked only for type 1, where a number shorter than 14
            // characters (for example 13 digits) is rejected. For type 0 a short or empty card
            // number passes through.
            if ("".equals(balanceInfo.cardNo) || balanceInfo.cardNo.length() < 14) {
                if (balanceInfo.payType == 1) {
                    Toast.makeText(balanceInfo.context, R.string.balance_info_card_no, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // An empty Alipay account is rejected only for type 0.
            if ("".equals(balanceInfo.aliPay) && balanceInfo.payType == 0) {
                Toast.makeText(balanceInfo.context, R.string.balance_info_ali_pay, Toast.LENGTH_SHORT).show();
                return;
            } else {
                Intent intent = new Intent(balanceInfo.context, Withdraw.class);
                balanceInfo.userInfo.setRealName(balanceInfo.realName);
                balanceInfo.userInfo.setCardNo(balanceInfo.cardNo);
                balanceInfo.userInfo.setAliPay(balanceInfo.aliPay);
                balanceInfo.userInfo.setPayType(balanceInfo.payType);
                // Withdraw receives the type together with the matching account: the card number
                // for type 1, the Alipay account for type 0.
                intent.putExtra("withdrawType", balanceInfo.payType);
                if (balanceInfo.payType == 1) {
                    intent.putExtra("withdrawNo", balanceInfo.cardNo);
                } else {
                    intent.putExtra("withdrawNo", balanceInfo.aliPay);
                }

                // Started after the userInfo setters so the posted object carries the new values.
                // The screen finishes without waiting for the upload, which reports later through
                // balanceInfo.handler.
                BalanceInfoUploadThread uploadThread = new BalanceInfoUploadThread(balanceInfo);
                uploadThread.start();

                balanceInfo.context.startActivity(intent);
                balanceInfo.finish();
            }
        }
    }
}
