/*
 * Click handler that starts the MyRevHongbao activity from the HongBao screen's context, with no
 * extras in the intent.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

class HongBaoRecordListener implements View.OnClickListener {

    final HongBao hongBao;

    HongBaoRecordListener(HongBao hongBao) {
        this.hongBao = hongBao;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(hongBao.context, MyRevHongbao.class);
        hongBao.context.startActivity(intent);
    }
}
