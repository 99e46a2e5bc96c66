/*
 * Pull-up task that waits two seconds, then advances MyFollow's page and starts a fetch for it
 * while records remain.
 */
package com.tortatix.ui.activity;

import android.os.AsyncTask;
import android.util.Log;

class FollowLoadMoreTask extends AsyncTask<Void, Void, String[]> {
	final MyFollow follow;

	FollowLoadMoreTask(final MyFollow follow) {
		this.follow = follow;
	}

	@Override
	protected String[] doInBackground(Void... params) {
		Log.d("MyFollow", "GetMoreDate::doInBackground ");
		// 模拟加载任务
		try {
			Thread.sleep(2000);

			// E.g. total 45 and pageSize 20: at page 2, 45 > 40, so page 3 is requested; at page
			// 3, 45 > 60 fails and nothing is fetched.
			if (follow.total > follow.pageSize * follow.page) {
				follow.page++;
				FriendsPageThread thread = new FriendsPageThread(follow);
				thread.startFetch(follow.page);
			}
		} catch (InterruptedException e) {
		}

		return null;
	}

	/**
	 * startFetch returns at once, so this can close the indicator before the new page arrives.
	 */
	@Override
	protected void onPostExecute(String[] result) {
		Log.d("MyFollow", "GetMoreDate::onPostExecute ");
		// 加载完后调用该方法
		follow.refreshView.onPullUpRefreshComplete();
		super.onPostExecute(result);
	}
}
