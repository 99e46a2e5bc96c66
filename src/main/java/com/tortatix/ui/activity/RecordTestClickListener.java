package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

class RecordTestClickListener
  implements View.OnClickListener
{
  final HomePage page;
  
  RecordTestClickListener(HomePage paramHomePage)
  {
    this.page = paramHomePage;
  }
  
  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.page.context, RecordTest.class);
    this.page.context.startActivity(localIntent);
  }
}
