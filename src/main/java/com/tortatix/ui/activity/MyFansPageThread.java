/*
 * Fetches one page of fans for MyFans on its own thread and reports through the screen's handler.
 * It must be started through loadPage, which sets the page index before calling start(). The reply
 * is written to the shared myFans.userInfoPackage, and the handler reads that field after the
 * message arrives.
 */
package com.tortatix.ui.activity;

import android.os.Bundle;
import android.os.Message;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.WMUserInfoPackage;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.ConstantWhat;

class MyFansPageThread extends Thread {

    final MyFans myFans;
    /**
     * Set only by loadPage; a thread started directly with start() requests page 0.
     */
    private int pageIndex;

    MyFansPageThread(MyFans myFans) {
        this.myFans = myFans;
    }

    public void loadPage(int pageIndex) {
        this.pageIndex = pageIndex;
        this.start();
    }

    @Override
    public void run() {
        super.run();
        Message message = this.myFans.handler.obtainMessage();
        String sessionKey = ((WMApplication) this.myFans.context.getApplicationContext()).getSessionKey();
        try {
            this.myFans.userInfoPackage = RestClient.get(ConstantUrl.url_get_fans_callees + "&pageSize=" + this.myFans.pageSize + "&pageIndex=" + pageIndex, sessionKey, WMUserInfoPackage.class);
            if (this.myFans.userInfoPackage != null && this.myFans.userInfoPackage.getCode() == 0) {
                message.what = ConstantWhat.GET_FANS_CALLEE;
            } else {
                message.what = ConstantWhat.GET_FAIL;
                Bundle bundle = new Bundle();
                // With a null reply the code falls back to GET_FAIL itself, so the handler's
                // token-range check tests that constant instead of a server code.
                bundle.putInt("errorcode", null != this.myFans.userInfoPackage ? this.myFans.userInfoPackage.getCode() : message.what);
                message.setData(bundle);
            }
            this.myFans.handler.sendMessage(message);
        } catch (Throwable t) {
            t.printStackTrace();
            message.what = ConstantWhat.GET_ERROR;
            this.myFans.handler.sendMessage(message);
        }
    }

}
