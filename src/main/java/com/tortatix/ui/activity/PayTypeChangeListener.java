/*
 * Moves keyboard focus to the input matching the chosen payout radio: the card number field for
 * cardRadio, the Alipay field for aliPayRadio, and no change for any other id.
 */
package com.tortatix.ui.activity;

import android.widget.RadioGroup;

class PayTypeChangeListener
  implements RadioGroup.OnCheckedChangeListener
{
  final BalanceInfo balanceInfo;
  
  PayTypeChangeListener(BalanceInfo balanceInfo)
  {
    this.balanceInfo = balanceInfo;
  }
  
  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId)
  {
    if (checkedId == this.balanceInfo.cardRadio.getId()) {
      this.balanceInfo.cardNoInput.requestFocus();
    } else if (checkedId == this.balanceInfo.aliPayRadio.getId()) {
      this.balanceInfo.aliPayInput.requestFocus();
    }
  }
}
