package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

class MyWalletClickListener
  implements View.OnClickListener
{
  final HomePage page;
  
  MyWalletClickListener(HomePage paramHomePage)
  {
    this.page = paramHomePage;
  }
  
  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.page.context, MyWallet.class);
    this.page.context.startActivity(localIntent);
  }
}
