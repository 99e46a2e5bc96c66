/*
 * Runs the upload on its own thread and reports to MainActivity only through a Message on
 * uiHandler, so the result is handled on that handler's thread.
 */
package com.tortatix.ui;

import android.os.Message;

import com.tortatix.bean.CreateBlogData;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.ConstantWhat;

import java.io.File;

/**
 * Posts the cropped photo with its caption as a new blog; reports 61 on success, 62 with the
 * answer otherwise, 63 on any throwable.
 */
class BlogPostThread extends Thread {
	final MainActivity activity;
	final String text;

	BlogPostThread(MainActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		// The message is obtained before the request, so exactly one is sent whichever branch
		// runs.
		Message msg = activity.uiHandler.obtainMessage();
		try {
			CreateBlogData data = (CreateBlogData) RestClient.postMultipartWithData(ConstantUrl.url_creat_blog,
					activity.app.getSessionKey(), text, new File(activity.croppedPath), CreateBlogData.class);
			// A null answer counts as a failure, and obj is then null.
			msg.what = data != null && data.getCode() == 0 ? ConstantWhat.POST_PHOTOS_SUCCESS : ConstantWhat.POST_PHOTOS_FAIL;
			msg.obj = data;
		} catch (Throwable t) {
			t.printStackTrace();
			msg.what = ConstantWhat.POST_PHOTOS_ERROR;
		}
		activity.uiHandler.sendMessage(msg);
	}
}
