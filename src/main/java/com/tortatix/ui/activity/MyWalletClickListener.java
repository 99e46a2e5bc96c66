/*
 * Each click starts the MyWallet screen through HomePage's context with a plain intent that
 * carries no extras.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

class MyWalletClickListener
  implements View.OnClickListener
{
  final HomePage page;
  
  MyWalletClickListener(HomePage page)
  {
    this.page = page;
  }
  
  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent(this.page.context, MyWallet.class);
    this.page.context.startActivity(intent);
  }
}
