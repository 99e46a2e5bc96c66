package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

class FansClickListener
  implements View.OnClickListener
{
  final HomePage page;
  
  FansClickListener(HomePage paramHomePage)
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
