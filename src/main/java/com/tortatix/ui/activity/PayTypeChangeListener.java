package com.tortatix.ui.activity;

import android.widget.RadioGroup;

class PayTypeChangeListener
  implements RadioGroup.OnCheckedChangeListener
{
  final BalanceInfo balanceInfo;
  
  PayTypeChangeListener(BalanceInfo paramBalanceInfo)
  {
    this.balanceInfo = paramBalanceInfo;
  }
  
  @Override
  public void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
  {
    if (paramInt == this.balanceInfo.cardRadio.getId()) {
      this.balanceInfo.cardNoInput.requestFocus();
    } else if (paramInt == this.balanceInfo.aliPayRadio.getId()) {
      this.balanceInfo.aliPayInput.requestFocus();
    }
  }
}
