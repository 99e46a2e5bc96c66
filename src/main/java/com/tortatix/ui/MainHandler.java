/*
 * Routes messages posted to MainActivity's handler: a version answer may open the update dialog, a
 * successful photo post refreshes the square page, and a failed or erroring post shows a toast.
 */
package com.tortatix.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tortatix.bean.Version;
import com.tortatix.utils.ConstantWhat;

class MainHandler extends Handler {
	final MainActivity activity;

	MainHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case ConstantWhat.UPDATE_VERSION: // 版本信息
			activity.updateInfo = (Version) msg.obj;
			// The dialog opens only when the server's version code is strictly higher than the
			// installed one; a null obj clears updateInfo and shows nothing.
			if (activity.updateInfo != null
					&& activity.app.getVersionCode() < activity.updateInfo.getVersionCode()) {
				activity.showUpdateDialog();
			}
			break;
		case ConstantWhat.POST_PHOTOS_SUCCESS: // 发布成功，刷新广场
			// Index 1 must hold the SquareFragment; the refresh runs on that fragment's own
			// handler.
			SquareFragment square = (SquareFragment) activity.pageFragments.get(1);
			square.handler.post(new SquareRefreshTask(square));
			break;
		case ConstantWhat.POST_PHOTOS_FAIL:
		case ConstantWhat.POST_PHOTOS_ERROR:
			Toast.makeText(activity, "发布失败", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
