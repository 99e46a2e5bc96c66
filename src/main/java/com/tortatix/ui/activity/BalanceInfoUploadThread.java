/*
 * Posts the withdrawal details in BalanceInfo.userInfo to the server on a worker thread. It
 * reports the outcome to BalanceInfo.handler as one of three codes: success, fail with an error
 * code in a data bundle, or error when anything is thrown.
 */
package com.tortatix.ui.activity;

import android.os.Bundle;
import android.os.Message;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.ConstantWhat;

class BalanceInfoUploadThread extends Thread
{
    final BalanceInfo balanceInfo;

    BalanceInfoUploadThread(BalanceInfo balanceInfo)
    {
        this.balanceInfo = balanceInfo;
    }

    public void run()
    {
        super.run();

        // Obtained before the try so the catch block can reuse the same message.
        final Message msg = balanceInfo.handler.obtainMessage();
        try {
            WMApplication app = (WMApplication)balanceInfo.context.getApplicationContext();
            String sessionKey = app.getSessionKey();
            // The response replaces balanceInfo.userInfo, so a null response leaves that field
            // null.
            balanceInfo.userInfo = (WMUserInfo) RestClient.post(
                    ConstantUrl.url_post_withdraw_info, sessionKey,
                    balanceInfo.userInfo, WMUserInfo.class);

            // A response code of 0 is the only success case.
            if (balanceInfo.userInfo != null && balanceInfo.userInfo.getCode() == 0) {
                msg.what = ConstantWhat.POST_WITHDRAW_INFO_SUCCESS;
            } else {
                msg.what = ConstantWhat.POST_WITHDRAW_INFO_FAIL;
                Bundle bundle = new Bundle();
                // When no response came back, the fail code itself is stored as errorcode.
                bundle.putInt("errorcode", null != balanceInfo.userInfo ? balanceInfo.userInfo.getCode() : msg.what);
                msg.setData(bundle);    //for judge whether forceLogout
            }
            balanceInfo.handler.sendMessage(msg);   //for toast
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            msg.what = ConstantWhat.POST_WITHDRAW_INFO_ERROR;
            balanceInfo.handler.sendMessage(msg);   //for toast
        }
    }
}
