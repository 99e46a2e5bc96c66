package com.tortatix.ui;

import android.os.Handler;
import android.os.Message;

class UnloginSquareHandler extends Handler {
	final UnloginSquare unloginSquare;

	UnloginSquareHandler(UnloginSquare unloginSquare) {
		this.unloginSquare = unloginSquare;
	}

	public void handleMessage(Message msg) {
		this.unloginSquare.finishRefresh();
	}
}
