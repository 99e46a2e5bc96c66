package com.tortatix.ui.activity;

import android.os.AsyncTask;

class RevHongbaoRefreshTask extends AsyncTask<Void, Void, String[]> {
	final MyRevHongbao hongbao;
	
	RevHongbaoRefreshTask(final MyRevHongbao hongbao) {
		this.hongbao = hongbao;
	}
	
	@Override
	protected String[] doInBackground(Void... params) {
		// 模拟加载任务
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
		return null;
	}

	@Override
	protected void onPostExecute(String[] result) {
		// 刷新完成
		hongbao.refreshLayout.c();

		hongbao.updateRefreshTime();
		super.onPostExecute(result);
	}
}
