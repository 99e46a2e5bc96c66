package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

class FollowClickListener
  implements View.OnClickListener
{
  final HomePage page;
  
  FollowClickListener(HomePage paramHomePage)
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
