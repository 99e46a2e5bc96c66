/*
 * Call button on MyPage: builds the callee address from the SIP name stored in the clicked view's
 * tag and starts CallActivity with the shown user's info.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.tortatix.ui.incall.CallActivity;
import com.tortatix.utils.ConstantUrl;

class PageCallListener implements OnClickListener {
	final MyPage page;
	
	PageCallListener(final MyPage page) {
		this.page = page;
	}
	
	@Override
	public void onClick(View v) {
		String sipName = (String) v.getTag();
		Log.d("MyPage", "click call button sipname: " + sipName);
		
		// Clears the recording's playing status before leaving for the call screen.
		if (page.recordPlayer != null) {
			page.recordPlayer.setPlayingStatus(false);
		}
		
		Intent intent = new Intent(page.context, CallActivity.class);
		Bundle bundle = new Bundle();
		// String.valueOf turns a null tag into "null"; e.g. tag "8001" gives callee "8001@"
		// followed by SERVER_IP.
		StringBuilder sb = new StringBuilder(String.valueOf(sipName));
		sb.append("@").append(ConstantUrl.SERVER_IP);
		bundle.putString("callee", sb.toString());
		bundle.putLong("caller", 1);
		bundle.putInt("call_type", 1);
		bundle.putSerializable("calluserinfo", page.userInfo);
		intent.putExtras(bundle);
		// SINGLE_TOP reuses a CallActivity already at the top of the task instead of stacking
		// another one.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		page.context.startActivity(intent);
	}
}
