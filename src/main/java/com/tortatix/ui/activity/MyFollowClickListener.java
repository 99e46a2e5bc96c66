package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

class MyFollowClickListener
  implements View.OnClickListener
{
  final HomePage page;
  
  MyFollowClickListener(HomePage paramHomePage)
  {
    this.page = paramHomePage;
  }
  
  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.page.context, MyFollow.class);
    this.page.context.startActivity(localIntent);
  }
}
