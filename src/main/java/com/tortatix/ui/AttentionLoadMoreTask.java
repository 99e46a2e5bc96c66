package com.tortatix.ui;

class AttentionLoadMoreTask implements Runnable {
	final AttentionFragment fragment;

	AttentionLoadMoreTask(AttentionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		this.fragment.finishRefresh();
	}
}
