package com.tortatix.ui.activity;

import android.view.View;

class CallPriceIncreaseListener
  implements View.OnClickListener
{
  final CallPriceSelect callPrice;
  
  CallPriceIncreaseListener(CallPriceSelect paramCallPriceSelect)
  {
    this.callPrice = paramCallPriceSelect;
  }
  
  @Override
  public void onClick(View paramView)
  {
    CallPriceSelect localCallPriceSelect = this.callPrice;
    localCallPriceSelect.price += 0.1F;
    // round to two decimal places
    this.callPrice.price = (Math.round(this.callPrice.price * 100.0F) / 100.0F);
    this.callPrice.priceView.setText(String.valueOf(this.callPrice.price));
    this.callPrice.updatePrice();
  }
}
