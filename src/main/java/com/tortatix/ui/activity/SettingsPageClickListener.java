package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

class SettingsPageClickListener
  implements View.OnClickListener
{
  final HomePage page;
  
  SettingsPageClickListener(HomePage paramHomePage)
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
