package com.tortatix.ui;

class AttentionRefreshTask implements Runnable {
	final AttentionFragment fragment;

	AttentionRefreshTask(AttentionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		this.fragment.finishRefresh();
	}
}
