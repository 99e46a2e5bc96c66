/*
 * Click handler that starts a new HongBaoGrabThread on every tap; repeated taps are not filtered
 * here.
 */
package com.tortatix.ui.activity;

import android.view.View;

class HongBaoGrabListener implements View.OnClickListener {

    final HongBao hongBao;

    HongBaoGrabListener(HongBao hongBao) {
        this.hongBao = hongBao;
    }

    @Override
    public void onClick(View v) {
        new HongBaoGrabThread(hongBao).start();
    }
}
