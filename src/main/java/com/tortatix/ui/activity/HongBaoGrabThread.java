/*
 * Sends a grab request for the current red packet on a background thread, tagged with the device
 * id the screen reads. It posts the outcome to the screen's handler: GRAB_HONGBAO_SUCCESS for code
 * 0, GRAB_HONGBAO_FAIL with the server code under "errorcode", or GRAB_HONGBAO_ERROR if anything
 * throws.
 */
package com.tortatix.ui.activity;

import android.os.Bundle;
import android.os.Message;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.HongbaoData;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.ConstantWhat;
import com.tortatix.utils.Log;

class HongBaoGrabThread extends Thread {

    final HongBao hongBao;

    HongBaoGrabThread(HongBao hongBao) {
        this.hongBao = hongBao;
    }

    @Override
    public void run() {
        super.run();
        Message message = hongBao.handler.obtainMessage();
        try {
            String sessionKey = ((WMApplication) hongBao.context
                    .getApplicationContext()).getSessionKey();
            // The device id is appended to the URL exactly as returned, with no encoding.
            String deviceId = hongBao.readDeviceId();
            Log.d("HongBao", "GrabHongbaoThread deviceId: " + deviceId);
            HongbaoData data = RestClient
                    .get(ConstantUrl.url_grab_hongbao
                            + "&deviceId="
                            + deviceId, sessionKey, HongbaoData.class);
            // Set on failure as well, so the handler's fail case can read the reply's message text
            // and joinCount.
            message.obj = data;
            if (data != null && data.getCode() == 0) {
                message.what = ConstantWhat.GRAB_HONGBAO_SUCCESS;
            } else {
                message.what = ConstantWhat.GRAB_HONGBAO_FAIL;
                Bundle bundle = new Bundle();
                bundle.putInt("errorcode", data.getCode());
                message.setData(bundle);
            }
            hongBao.handler.sendMessage(message);
        } catch (Throwable t) {
            t.printStackTrace();
            message.what = ConstantWhat.GRAB_HONGBAO_ERROR;
            hongBao.handler.sendMessage(message);
        }
    }

}
