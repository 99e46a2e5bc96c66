package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

class MyFansClickListener
  implements View.OnClickListener
{
  final HomePage page;
  
  MyFansClickListener(HomePage paramHomePage)
  {
    this.page = paramHomePage;
  }
  
  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.page.context, MyFans.class);
    this.page.context.startActivity(localIntent);
  }
}
