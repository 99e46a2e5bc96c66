/*
 * Runs one withdrawal-record request off the UI thread, stores the parsed WithdrawRecordData in
 * record.recordData, and sends record.handler a message whose what is GET_SUCCESS, GET_FAIL or
 * GET_ERROR.
 */
package com.tortatix.ui.activity;

import android.os.Bundle;
import android.os.Message;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.WithdrawRecordData;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.ConstantWhat;

/**
 * Fetches one page of withdrawals; a Thread starts only once, so each page needs a new instance.
 */
class WithdrawRecordPageThread extends Thread {
	private int pageIndex;
	final WithdrawRecord record;
	
	WithdrawRecordPageThread(WithdrawRecord a) {
		this.record = a;
	}

	public void loadPage(int pageIndex) {
		// Set before start so run reads the requested page.
		this.pageIndex = pageIndex;
		start();
	}

	@Override
	public void run() {
		super.run();

		// Obtained before the request so that the catch branch can send the same message.
		Message msg = this.record.handler.obtainMessage();

		WMApplication wmApp = (WMApplication) this.record.context.getApplicationContext();
		wmApp.getUserId();
		String sessionKey = wmApp.getSessionKey();

		try {
			// E.g. pageSize 10 and pageIndex 3 append &pageSize=10&pageIndex=3 to the base URL.
			String url = ConstantUrl.url_get_my_withdraw_record
					+ "&pageSize=" + this.record.pageSize 
					+ "&pageIndex=" + this.pageIndex;

			
			// Written straight into the activity's field from this thread; the handler reads it
			// after the message arrives.
			this.record.recordData = (WithdrawRecordData) RestClient.get(url, sessionKey, WithdrawRecordData.class);
			// Code 0 means success; anything else sends -1 with the code.
			if (this.record.recordData != null && this.record.recordData.getCode() == 0) {
				msg.what = ConstantWhat.GET_SUCCESS;
			} else {
				msg.what = ConstantWhat.GET_FAIL;
				
				Bundle b = new Bundle();
				// A null answer has no code, so the error code falls back to the value of GET_FAIL
				// itself.
				b.putInt("errorcode", null != this.record.recordData ? this.record.recordData.getCode() : msg.what);
				msg.setData(b);
			}
			
			// Exactly one message goes out per run, whether the request succeeds, fails or throws.
			this.record.handler.sendMessage(msg);
		} catch (Throwable e) {
			e.printStackTrace();

			// Any exception is reported as -2.
			msg.what = ConstantWhat.GET_ERROR;
			this.record.handler.sendMessage(msg);
		}

	}
}
