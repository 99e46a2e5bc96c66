/*
 * Pull-down task that waits two seconds, calls MyFollow.refresh() off the UI thread, then ends the
 * indicator and records the refresh time.
 */
package com.tortatix.ui.activity;

import android.os.AsyncTask;

class FollowRefreshTask extends AsyncTask<Void, Void, String[]> {
	final MyFollow follow;

	FollowRefreshTask(final MyFollow follow) {
		this.follow = follow;
	}

	@Override
	protected String[] doInBackground(Void... params) {
		// 模拟加载任务
		try {
			Thread.sleep(2000);
			// 刷新界面
			follow.refresh();
		} catch (InterruptedException e) {
		}
		return null;
	}

	/**
	 * Runs on the UI thread, so the view updates happen here rather than in doInBackground.
	 */
	@Override
	protected void onPostExecute(String[] result) {
		// 刷新完成
		follow.refreshView.onPullDownRefreshComplete();

		follow.updateRefreshTime();
		super.onPostExecute(result);
	}
}
