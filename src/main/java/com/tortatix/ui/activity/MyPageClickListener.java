package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

class MyPageClickListener
  implements View.OnClickListener
{
  final HomePage page;
  
  MyPageClickListener(HomePage paramHomePage)
  {
    this.page = paramHomePage;
  }
  
  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.page.context, MyPage.class);
    this.page.context.startActivity(localIntent);
  }
}
