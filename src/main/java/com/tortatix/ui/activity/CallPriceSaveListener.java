/*
 * Save handler for the price picker: it starts CallPriceUpdateThread only when currentPrice
 * differs from originalPrice, and otherwise closes the picker through finishWithPrice(false).
 */
package com.tortatix.ui.activity;

import android.view.View;

class CallPriceSaveListener
  implements View.OnClickListener
{
  final CallPriceSelect callPrice;
  
  CallPriceSaveListener(CallPriceSelect callPrice)
  {
    this.callPrice = callPrice;
  }
  
  @Override
  public void onClick(View v)
  {
    if (this.callPrice.originalPrice != this.callPrice.currentPrice) {
      // The upload runs off the main thread, and its outcome comes back as a message posted to
      // callPrice.handler.
      new CallPriceUpdateThread(this.callPrice).start();
    } else {
      this.callPrice.finishWithPrice(false);
    }
  }
}
