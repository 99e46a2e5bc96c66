package com.tortatix.ui;

class AttentionFetchThread extends Thread {
	final AttentionFragment fragment;

	AttentionFetchThread(AttentionFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		super.run();
	}
}
