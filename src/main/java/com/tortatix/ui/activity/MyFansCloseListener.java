/*
 * Click handler that closes the fans list screen by calling finish() on MyFans.
 */
package com.tortatix.ui.activity;

import android.view.View;

class MyFansCloseListener implements View.OnClickListener {

    final MyFans myFans;

    MyFansCloseListener(MyFans myFans) {
        this.myFans = myFans;
    }

    @Override
    public void onClick(View v) {
        myFans.finish();
    }
}
