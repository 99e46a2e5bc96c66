package com.tortatix.ui.activity;

import android.view.View;

class CallPriceCancelListener
  implements View.OnClickListener
{
  final CallPriceSelect callPrice;
  
  CallPriceCancelListener(CallPriceSelect paramCallPriceSelect)
  {
    this.callPrice = paramCallPriceSelect;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.callPrice.finishWithPrice(false);
  }
}
