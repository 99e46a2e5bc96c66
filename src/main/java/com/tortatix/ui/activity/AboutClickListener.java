package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

class AboutClickListener
  implements View.OnClickListener
{
  final HomePage page;
  
  AboutClickListener(HomePage paramHomePage)
  {
    this.page = paramHomePage;
  }
  
  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.page.context, Settings.class);
    this.page.context.startActivity(localIntent);
  }
}
