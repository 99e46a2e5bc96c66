/*
 * Each click starts the RecordTest screen through HomePage's context, with no extras attached.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

class RecordTestClickListener
  implements View.OnClickListener
{
  final HomePage page;
  
  RecordTestClickListener(HomePage page)
  {
    this.page = page;
  }
  
  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent(this.page.context, RecordTest.class);
    this.page.context.startActivity(intent);
  }
}
