/*
 * Click handler that opens the MyInfo screen through the page's stored context, with no extras and
 * no result requested.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

class ProfileClickListener
  implements View.OnClickListener
{
  final HomePage page;
  
  ProfileClickListener(HomePage page)
  {
    this.page = page;
  }
  
  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent(this.page.context, MyInfo.class);
    this.page.context.startActivity(intent);
  }
}
