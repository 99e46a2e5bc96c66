/*
 * Pull-down task that waits two seconds, requests page 1 of win records again, then ends the
 * indicator and stamps the refresh time.
 */
package com.tortatix.ui.activity;

import android.os.AsyncTask;

class RevHongbaoRefreshTask extends AsyncTask<Void, Void, String[]> {
	final MyRevHongbao hongbao;
	
	RevHongbaoRefreshTask(final MyRevHongbao hongbao) {
		this.hongbao = hongbao;
	}
	
	@Override
	protected String[] doInBackground(Void... params) {
		// 重新加载第一页
		try {
			Thread.sleep(2000);
			// pageNumber is reset before the request so RevHongbaoHandler replaces the list
			// instead of appending to it.
			hongbao.pageNumber = 1;
			new RevHongbaoPageLoader(hongbao).requestPage(1);
		} catch (InterruptedException e) {
		}
		return null;
	}

	@Override
	protected void onPostExecute(String[] result) {
		// 刷新完成
		hongbao.refreshLayout.onPullDownRefreshComplete();

		hongbao.updateRefreshTime();
		super.onPostExecute(result);
	}
}
