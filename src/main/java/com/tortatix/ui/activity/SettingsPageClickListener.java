/*
 * Each click starts the Settings screen through HomePage's context, with no extras attached.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

class SettingsPageClickListener
  implements View.OnClickListener
{
  final HomePage page;
  
  SettingsPageClickListener(HomePage page)
  {
    this.page = page;
  }
  
  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent(this.page.context, Settings.class);
    this.page.context.startActivity(intent);
  }
}
