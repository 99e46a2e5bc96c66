/*
 * Lowers the picker's shared currentPrice by 0.1 on each click, shows the rounded value in
 * priceText, then calls updateArrows.
 */
package com.tortatix.ui.activity;

import android.view.View;

class CallPriceDecreaseListener
  implements View.OnClickListener
{
  final CallPriceSelect callPrice;
  
  CallPriceDecreaseListener(CallPriceSelect callPrice)
  {
    this.callPrice = callPrice;
  }
  
  @Override
  public void onClick(View v)
  {
    this.callPrice.currentPrice -= 0.1F;
    // round to two decimal places
    this.callPrice.currentPrice = (Math.round(this.callPrice.currentPrice * 100.0F) / 100.0F);
    this.callPrice.priceText.setText(String.valueOf(this.callPrice.currentPrice));
    this.callPrice.updateArrows();
  }
}
