/*
 * Decides from the cached user info whether a withdrawal can start. It needs a real name plus a
 * payout account that matches payType; otherwise it shows a prompt whose confirm button opens
 * BalanceInfo through FillInfoDialogListener.
 */
package com.tortatix.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.WMUserInfo;

class WithdrawClickListener implements android.view.View.OnClickListener {
	final MyWallet wallet;

	WithdrawClickListener(MyWallet wallet) {
		this.wallet = wallet;
	}

	@Override
	public void onClick(View v) {
		WMUserInfo userInfo = ((WMApplication) wallet.getApplication()).getUserInfo();
		String realName = userInfo.getRealName();
		String aliPay = userInfo.getAliPay();
		String cardNo = userInfo.getCardNo();
		int payType = userInfo.getPayType();

		Log.d("Temptest", "payType: " + payType);
		
		// This passes only with a non-empty real name and either payType 0 with a non-empty
		// aliPay, or payType 1 with a non-empty cardNo. For example, payType 1 with only aliPay
		// filled still shows the prompt, and any other payType always prompts.
		if ((realName == null || realName.equals(""))
				|| !((aliPay != null && !aliPay.equals("") && payType == 0) || (cardNo != null
						&& !cardNo.equals("") && payType == 1))) {
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
					wallet);
			dialogBuilder.setMessage("您还未填写结算信息,现在填写?");
			dialogBuilder.setNegativeButton("取消",
					null);
			dialogBuilder.setPositiveButton("填写",
					new FillInfoDialogListener(this));
			dialogBuilder.show();
		} else {
			Intent intent = new Intent(wallet, Withdraw.class);
			intent.putExtra("withdrawType", payType);
			// withdrawNo carries the account that matched payType: cardNo for 1, and aliPay
			// otherwise, which the check above limits to 0.
			intent.putExtra("withdrawNo", payType == 1 ? cardNo : aliPay);
			wallet.startActivity(intent);
		}
	}
}
