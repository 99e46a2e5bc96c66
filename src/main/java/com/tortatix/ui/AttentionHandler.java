package com.tortatix.ui;

import android.os.Handler;
import android.os.Message;

class AttentionHandler extends Handler {
	final AttentionFragment fragment;

	AttentionHandler(AttentionFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message msg) {
		this.fragment.finishRefresh();
	}
}
