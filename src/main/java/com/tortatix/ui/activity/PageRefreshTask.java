/*
 * Pull-down task for MyPage that only waits two seconds in the background and then ends the
 * indicator; it issues no request.
 */
package com.tortatix.ui.activity;

import android.os.AsyncTask;
import android.util.Log;

class PageRefreshTask extends AsyncTask<Void, Void, String[]> {
	final MyPage page;

	PageRefreshTask(final MyPage page) {
		this.page = page;
	}

	@Override
	protected String[] doInBackground(Void... params) {
		Log.d("MyPage", "GetDataTask::doInBackground ");
		// 模拟加载任务
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
		return null;
	}

	/**
	 * Ending the indicator happens here because onPostExecute runs on the UI thread.
	 */
	@Override
	protected void onPostExecute(String[] result) {
		Log.d("MyPage", "GetDataTask::onPostExecute ");
		// 刷新完成
		page.refreshLayout.onPullDownRefreshComplete();
		super.onPostExecute(result);
	}
}
