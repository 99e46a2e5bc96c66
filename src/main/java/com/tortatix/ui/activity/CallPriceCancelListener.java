/*
 * Click handler that ends the price picker by calling finishWithPrice with false, the same call
 * Save makes when the price is unchanged.
 */
package com.tortatix.ui.activity;

import android.view.View;

class CallPriceCancelListener
  implements View.OnClickListener
{
  final CallPriceSelect callPrice;
  
  CallPriceCancelListener(CallPriceSelect callPrice)
  {
    this.callPrice = callPrice;
  }
  
  @Override
  public void onClick(View v)
  {
    this.callPrice.finishWithPrice(false);
  }
}
