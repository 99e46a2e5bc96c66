/*
 * Applies results of the win-record request to MyRevHongbao on the UI thread. The entries come
 * from the activity's shared hongbaoUsers field, not from the message; page 1 rebuilds the list
 * and adapter, and later pages append. Failures are logged, and a token error code also logs the
 * user out.
 */
package com.tortatix.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tortatix.adapter.WinUserAdapter;
import com.tortatix.app.WMApplication;
import com.tortatix.bean.WinHongbaoUserArray.WinUserData;
import com.tortatix.utils.ConstantWhat;
import com.tortatix.utils.ListViewHelp;

import java.util.ArrayList;
import java.util.Arrays;

class RevHongbaoHandler extends Handler {
	final MyRevHongbao hongbao;
	
	RevHongbaoHandler(final MyRevHongbao hongbao) {
		this.hongbao = hongbao;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case ConstantWhat.GET_FAIL: {
			Log.d("MyRevHongbao", "get my win hongbao fail");
			Bundle b = msg.getData();
			// Failures outside the token range only log; the list and pageNumber stay as they are.
			int err = b.getInt("errorcode");
			// error codes 102..104 force a logout
			if (err >= ConstantWhat.TOKEN_NULL && err <= ConstantWhat.TOKEN_EXPIRED) {
				WMApplication app = (WMApplication) hongbao.context
						.getApplicationContext();
				app.forceLogout();
			}
			break;
		}
		case ConstantWhat.GET_SUCCESS:
			Log.d("MyRevHongbao", "get my win hongbao success");
			if (1 == hongbao.pageNumber) {
				// Arrays.asList gives a fixed-size list, so it is copied into recordList, which
				// later pages append to.
				hongbao.hongbaoList = Arrays.asList(hongbao.hongbaoUsers
						.getEntities());
				hongbao.recordList = new ArrayList<WinUserData>(
						hongbao.hongbaoList);
				hongbao.recordAdapter = new WinUserAdapter(hongbao.context,
						null, hongbao.recordListView, true);
				hongbao.recordListView.setAdapter(hongbao.recordAdapter);
			} else {
				Log.d("MyRevHongbao", "get more page with pageindex: "
						+ hongbao.pageNumber);
				WinUserData[] users = hongbao.hongbaoUsers.getEntities();
				for (int i = 0; i < users.length; i++) {
					hongbao.recordList.add(users[i]);
				}
			}
			// Later pages need page 1 to have created recordList and recordAdapter.
			hongbao.recordAdapter.setUsers(hongbao.recordList);
			ListViewHelp.changeListViewHeight(hongbao.recordListView);
			// offset is set to the server's total record count, not to the number of rows shown.
			hongbao.offset = hongbao.hongbaoUsers.getTotalRecords();
			break;
		case ConstantWhat.GET_ERROR:
			Log.d("MyRevHongbao", "get my win hongbao error");
			break;
		default:
			break;
		}
	}
}
