/*
 * Pull-up loader for MyRevHongbao: after a fixed two-second pause off the UI thread, it starts a
 * page request if more items remain, then tells the refresh layout the pull-up is done.
 */
package com.tortatix.ui.activity;

import android.os.AsyncTask;
import android.util.Log;

class RevHongbaoLoadMoreTask extends AsyncTask<Void, Void, String[]> {
	final MyRevHongbao activity;

	RevHongbaoLoadMoreTask(MyRevHongbao activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(String[] result) {
		Log.d("MyRevHongbao", "GetMoreDate::onPostExecute ");
		// Runs on the UI thread after doInBackground returns, whether or not a page was requested;
		// the page itself arrives later on the handler.
		activity.refreshLayout.onPullUpRefreshComplete();
		super.onPostExecute(result);
	}

	@Override
	protected String[] doInBackground(Void... params) {
		Log.d("MyRevHongbao", "GetMoreDate::doInBackground ");

		try {
			Thread.sleep(2000);
			
			// E.g. offset 25, pageSize 10, pageNumber 2: 25 is more than 20, so page 3 is
			// requested; with offset 20 nothing more loads.
			if(activity.offset > activity.pageSize * activity.pageNumber) {
				activity.pageNumber++;
				
				RevHongbaoPageLoader loader = new RevHongbaoPageLoader(activity);
				loader.requestPage(activity.pageNumber);
			}
		} catch (InterruptedException e) {
			// NOP
		}
		return null;
	}
}
