/*
 * Merges one page of withdrawal records into WithdrawRecord's list and refreshes its adapter, or
 * rolls currentPage back when the fetch fails.
 */
package com.tortatix.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.WithdrawData;
import com.tortatix.utils.ConstantWhat;
import com.tortatix.utils.ListViewHelp;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Applies results from WithdrawRecordPageThread: -1 fail, -2 error, 0 success.
 */
class WithdrawRecordHandler extends Handler {
	final WithdrawRecord record;
	
	WithdrawRecordHandler(WithdrawRecord a) {
		this.record = a;
	}

	@Override
	public void handleMessage(Message message) {

		switch(message.what){
			case ConstantWhat.GET_FAIL:{
				Log.d("WithdrawRecord", "get record fail");
				Bundle b = message.getData();
				int code = b.getInt("errorcode");
				// Codes in the token range also force a logout before the page is rolled back.
				if (code >= ConstantWhat.TOKEN_NULL && code <= ConstantWhat.TOKEN_EXPIRED) {
					WMApplication wmApp = (WMApplication) this.record.context.getApplicationContext();

					wmApp.forceLogout();
				} 
				// The failed page is taken back, so the next pull asks for it again.
				this.record.currentPage -= 1;
				break;
			}
			case ConstantWhat.GET_ERROR:{
				Log.d("WithdrawRecord", "get record error");
				// Same rollback as a failure, without the logout check.
				this.record.currentPage -= 1;
				break;
			}
			case ConstantWhat.GET_SUCCESS:{
				Log.d("WithdrawRecord", "get record success");
				this.record.totalCount = this.record.recordData.getTotalRecords();
				
				
				// Page 1 replaces the list. Arrays.asList is fixed-size, so it is copied into an
				// ArrayList that later pages can grow.
				if (1 == this.record.currentPage) {
					this.record.recordList = Arrays.asList(this.record.recordData.getEntities());
					this.record.records = new ArrayList<WithdrawData>(
							this.record.recordList);
				} else {
					WithdrawData[] wd = this.record.recordData.getEntities();
					for (int i = 0; i < wd.length; i++) {
						// Pages after the first are appended in order, so page 2's entries follow
						// page 1's.
						this.record.records.add(wd[i]);
					}
				}
				
				this.record.adapter.setWithdrawals(this.record.records);
				// Recomputes the list view's height after the data change.
				ListViewHelp.changeListViewHeight(record.listView);
				
				break;
			}
		}
	}

}
