/*
 * Starts the in-call screen for the row whose call button was clicked. The callee comes from the
 * row position that CalleeAdapter.getView stores as the button's tag, and the intent extras carry
 * the callee's SIP address, a fixed caller value of 1, call type 1 and the callee object.
 */
package com.tortatix.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tortatix.bean.WMUserInfo;
import com.tortatix.ui.incall.CallActivity;
import com.tortatix.utils.ConstantUrl;

class CallClickListener implements View.OnClickListener {

	final CalleeAdapter adapter;

	CallClickListener(CalleeAdapter adapter) {
		this.adapter = adapter;
	}
	
	/**
	 * Call Button on click
	 */

	@Override
	public void onClick(View v) {
		// 跳入incall界面
		WMUserInfo callee = adapter.getCallee(((Integer) (v.getTag())).intValue());
		String domain = ConstantUrl.SERVER_IP;
		Long caller = 1L;
		Intent intent = new Intent(adapter.context, CallActivity.class);
		Bundle bundle = new Bundle();
		// The address is the SIP user name, an @, then ConstantUrl.SERVER_IP, so a user name of u1
		// becomes u1@ followed by the server address.
		bundle.putString("callee",
				(new StringBuilder()).append(callee.getSipUserName())
						.append("@").append(domain).toString());
		bundle.putLong("caller", caller.longValue());
		bundle.putInt("call_type", 1);
		bundle.putSerializable("calluserinfo", callee);
		intent.putExtras(bundle);
		// NEW_TASK lets startActivity run from a context that need not be an Activity, and
		// SINGLE_TOP reuses CallActivity when it is already on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		adapter.context.startActivity(intent);
	}

}
