/*
 * Runs one friend-feed request on a worker thread and passes the outcome to the fragment's handler
 * as a Message. The parsed album is written to the shared fragment field before the message is
 * sent, and the handler on the other thread reads it from there. The load-more and refresh tasks
 * set pageIndex before they start this thread.
 */
package com.tortatix.ui;

import android.os.Bundle;
import android.os.Message;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.PhotoTextAlbum;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.ConstantWhat;

/**
 * Fetches one page of the friend-blog feed off the main thread. It reports 105 when the code is 0,
 * -1 with the error code, and -2 on any throwable.
 */
class AttentionFetchThread extends Thread {
	final AttentionFragment fragment;
	
	AttentionFetchThread(AttentionFragment aFragment) {
		super();
		fragment = aFragment;
	}
	
    @Override
    public void run() {
        super.run();
        // Obtained before the try so the catch block can send the same message for the error
        // report.
        Message msg = fragment.handler.obtainMessage();
        try {
            String sessionKey = ((WMApplication)fragment.context.getApplicationContext()).getSessionKey();
            // pageIndex is read after load-more has advanced it. Example: pageSize=12&pageIndex=3
            // asks for the third page.
            fragment.album = RestClient.get(ConstantUrl.url_get_friend_phototext + "&pageSize="
            		+ fragment.pageSize + "&pageIndex=" + fragment.pageIndex, sessionKey, PhotoTextAlbum.class);
            
            // The handler's success branch reads fragment.album directly rather than msg.obj, so
            // the field must be assigned before sendMessage.
            if(fragment.album!=null && fragment.album.getCode()==0){
                msg.what = ConstantWhat.GET_PHOTOTEXT_SUCCESS;
                msg.obj = fragment.album;
            }else{
            	msg.what = ConstantWhat.GET_FAIL;
            	Bundle bundle = new Bundle();
            	bundle.putInt("errorcode", fragment.album.getCode());
            	msg.setData(bundle);
            }
            fragment.handler.sendMessage(msg);
        } catch(Throwable t) {
            t.printStackTrace();
            msg.what = ConstantWhat.GET_ERROR;
            fragment.handler.sendMessage(msg);
        }
        
    }
}
