/*
 * Click handler that closes the HongBao screen by calling finish() on it.
 */
package com.tortatix.ui.activity;

import android.view.View;

class HongBaoCloseListener implements View.OnClickListener {

    final HongBao hongBao;

    HongBaoCloseListener(HongBao hongBao) {
        this.hongBao = hongBao;
    }

    @Override
    public void onClick(View v) {
        hongBao.finish();
    }
}
