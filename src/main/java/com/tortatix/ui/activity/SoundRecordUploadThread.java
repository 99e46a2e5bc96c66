/*
 * Uploads the file at SoundRecord.recordFilePath as a multipart post on a worker thread, using the
 * application's session key. The result goes to SoundRecord.handler as one of four codes: success,
 * fail with an errorcode bundle, error when anything is thrown, or not-found when the file is
 * absent.
 */
package com.tortatix.ui.activity;

import android.os.Bundle;
import android.os.Message;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.ConstantWhat;

import java.io.File;

class SoundRecordUploadThread extends Thread
{
    final SoundRecord soundRecord;

    SoundRecordUploadThread(SoundRecord soundRecord)
    {
        this.soundRecord = soundRecord;
    }

    public void run()
    {
        File file = new File(soundRecord.recordFilePath);
        // Checked before the try, so a missing file sends the not-found code without any request.
        if (file.exists()) {
            try {
                WMApplication wmapp = (WMApplication)soundRecord.getApplication();
                wmapp.getUserInfo();

                // The session key is read from the application context on each upload.
                WMApplication app = (WMApplication)soundRecord.context.getApplicationContext();
                String sessionKey = app.getSessionKey();
                WMUserInfo userInfo = (WMUserInfo) RestClient.postMultipart(
                        ConstantUrl.url_set_userrecord, sessionKey,
                        file, WMUserInfo.class);

                final Message msg = soundRecord.handler.obtainMessage();
                // A response code of 0 is the only success case. Success also stores the
                // response's httpRecord value in the application before the handler finishes the
                // screen.
                if (userInfo != null && userInfo.getCode() == 0) {
                    msg.what = ConstantWhat.SET_USERRECORD_SUCCESS;  //for upload success, need to finish this activity
                    ((WMApplication)soundRecord.getApplication()).setHttpRecord(userInfo.getHttpRecord());
                } else {
                    msg.what = ConstantWhat.SET_USERRECORD_FAIL;  //for upload fail
                    Bundle bundle = new Bundle();
                    // A null response puts the fail code itself in errorcode.
                    bundle.putInt("errorcode", null != userInfo ? userInfo.getCode() : msg.what);
                    msg.setData(bundle);    //for judge whether forceLogout
                }
                soundRecord.handler.sendMessage(msg);   //for toast
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                // Obtains a fresh message, because the one from the try block is out of scope
                // here.
                final Message msg = soundRecord.handler.obtainMessage();
                msg.what = ConstantWhat.SET_USERRECORD_ERROR;  //unexpected error
                soundRecord.handler.sendMessage(msg);
            }
        } else {
            soundRecord.handler.sendEmptyMessage(ConstantWhat.SET_USERRECORD_NOTFOUND);
        }
    }
}
