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
    if (this.callPrice.initialPrice != this.callPrice.price) {
      new CallPriceUpdateThread(this.callPrice).start();
    } else {
      CallPriceSelect.finishWithResult(this.callPrice, false);
    }
  }
}
