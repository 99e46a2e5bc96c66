/*
 * Each click starts the CallPrice screen through HomePage's context, with no extras attached.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

class CallPriceClickListener
  implements View.OnClickListener
{
  final HomePage page;
  
  CallPriceClickListener(HomePage page)
  {
    this.page = page;
  }
  
  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent(this.page.context, CallPrice.class);
    this.page.context.startActivity(intent);
  }
}
