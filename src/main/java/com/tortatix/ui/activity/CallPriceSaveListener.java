package com.tortatix.ui.activity;

import android.view.View;

class CallPriceSaveListener
  implements View.OnClickListener
{
  final CallPriceSelect callPrice;
  
  CallPriceSaveListener(CallPriceSelect paramCallPriceSelect)
  {
    this.callPrice = paramCallPriceSelect;
  }
  
  @Override
  public void onClick(View paramView)
  {
    if (this.callPrice.originalPrice != this.callPrice.currentPrice) {
      new CallPriceUpdateThread(this.callPrice).start();
    } else {
      this.callPrice.finishWithPrice(false);
    }
  }
}
