/*
 * Pull-up task for MyPage: after two seconds, asks PhotoListLoader for the next page of the user's
 * posts while more remain.
 */
package com.tortatix.ui.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.tortatix.app.WMApplication;
import com.tortatix.ui.async.PhotoListLoader;

class PageLoadMoreTask extends AsyncTask<Void, Void, String[]> {
	final MyPage page;

	PageLoadMoreTask(final MyPage page) {
		this.page = page;
	}

	@Override
	protected String[] doInBackground(Void... params) {
		Log.d("MyPage", "GetMoreDate::doInBackground ");
		// 模拟加载任务
		try {
			Thread.sleep(2000);

			// offset is the total record count; e.g. pageSize 10, pageIndex 2 and offset 25 give
			// 25 > 20, so page 3 is requested.
			if (page.offset > page.pageSize * page.pageIndex) {
				// pageIndex moves first because PageHandler appends whenever pageIndex is not 1.
				page.pageIndex++;

				WMApplication app = (WMApplication) page.context
						.getApplicationContext();
				String session_key = app.getSessionKey();
				PhotoListLoader loader = new PhotoListLoader();
				loader.load(page.userId, page.pageSize, page.pageIndex,
						session_key, page.handler);
			}
		} catch (InterruptedException e) {
		}

		return null;
	}

	@Override
	protected void onPostExecute(String[] result) {
		Log.d("MyPage", "GetMoreDate::onPostExecute ");
		// 加载完后调用该方法
		page.refreshLayout.onPullUpRefreshComplete();
		super.onPostExecute(result);
	}
}
