package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

class CallPriceClickListener
  implements View.OnClickListener
{
  final HomePage page;
  
  CallPriceClickListener(HomePage paramHomePage)
  {
    this.page = paramHomePage;
  }
  
  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.page.context, CallPrice.class);
    this.page.context.startActivity(localIntent);
  }
}
