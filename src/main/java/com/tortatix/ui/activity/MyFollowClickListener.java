/*
 * Each click starts the MyFollow screen through HomePage's context with a plain intent that
 * carries no extras.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

class MyFollowClickListener
  implements View.OnClickListener
{
  final HomePage page;
  
  MyFollowClickListener(HomePage page)
  {
    this.page = page;
  }
  
  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent(this.page.context, MyFollow.class);
    this.page.context.startActivity(intent);
  }
}
