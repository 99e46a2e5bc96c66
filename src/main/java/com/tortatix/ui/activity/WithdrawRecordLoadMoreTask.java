/*
 * Uses a raw AsyncTask whose overrides cast into typed helpers: doInBackground delegates to
 * loadInBackground on the worker thread, and onPostExecute delegates to finishLoad on the UI
 * thread.
 */
package com.tortatix.ui.activity;

import android.os.AsyncTask;

/**
 * Waits two seconds, then asks for the next page if one remains.
 */
class WithdrawRecordLoadMoreTask extends AsyncTask {
	final WithdrawRecord record;
	
	WithdrawRecordLoadMoreTask(WithdrawRecord record) {
		this.record = record;
	}

	protected String[] loadInBackground(Void... v) {

		try {
			Thread.sleep(2000L);
			
			// E.g. 25 records, page size 10, page 2: 25 is more than 20, so page 3 is loaded.
			if (this.record.totalCount > this.record.pageSize * this.record.currentPage) {
				// Raised before the thread starts, so the thread receives the new page number.
				this.record.currentPage += 1;
				// The page arrives later on record.handler, from a new thread made for that page.
				new WithdrawRecordPageThread(this.record).loadPage(this.record.currentPage);
			} 
			
		} catch (InterruptedException e) {

		}
		return null;
	}

	protected void finishLoad(String[] result) {

		// Ends the pull-up spinner whether or not a page was requested; the page result comes
		// separately.
		this.record.pullRefreshView.onPullUpRefreshComplete();
		super.onPostExecute(result);
	}

	@Override
	protected Object doInBackground(Object... params) {

		// The cast holds because the task is executed with a Void array.
		return loadInBackground((Void[])params);

	}

	@Override
	protected void onPostExecute(Object result) {

		// result is always null, which the cast to String[] accepts.
		finishLoad((String[]) result);

	}
}
