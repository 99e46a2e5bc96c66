/*
 * Loads the winner list for the current round on a background thread, using the screen's pageSize
 * and pageIndex. It posts GET_WIN_USER_SUCCESS, GET_WIN_USER_FAIL or GET_WIN_USER_ERROR to the
 * screen's handler, with the reply in message.obj. The handler starts this thread after a grab
 * finishes.
 */
package com.tortatix.ui.activity;

import android.os.Bundle;
import android.os.Message;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.HongbaoData;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.ConstantWhat;

class HongBaoWinnerThread extends Thread {

    final HongBao hongBao;

    HongBaoWinnerThread(HongBao hongBao) {
        this.hongBao = hongBao;
    }

    @Override
    public void run() {
        super.run();
        Message message = hongBao.handler.obtainMessage();
        try {
            String sessionKey = ((WMApplication) hongBao.context
                    .getApplicationContext()).getSessionKey();
            HongbaoData data = RestClient.get(ConstantUrl.url_query_winuser + "&pageSize=" + hongBao.pageSize + "&pageIndex=" + hongBao.pageIndex, sessionKey,
                    HongbaoData.class);
            message.obj = data;
            if (data != null && data.getCode() == 0) {
                message.what = ConstantWhat.GET_WIN_USER_SUCCESS;
            } else {
                message.what = ConstantWhat.GET_WIN_USER_FAIL;
                Bundle bundle = new Bundle();
                // With a null reply the error code falls back to GET_WIN_USER_FAIL itself, so the
                // handler's token-range check tests that constant instead of a server code.
                bundle.putInt("errorcode", null != data ? data.getCode() : message.what);
                message.setData(bundle);
            }
            hongBao.handler.sendMessage(message);
        } catch (Throwable t) {
            t.printStackTrace();
            message.what = ConstantWhat.GET_WIN_USER_ERROR;
            hongBao.handler.sendMessage(message);
        }
    }

}
