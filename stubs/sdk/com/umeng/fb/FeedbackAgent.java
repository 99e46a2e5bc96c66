/*
 * Stand-in for the Umeng feedback SDK, whose service can't be had. Its feedback screen is a
 * dialog where the user writes a message; each message sent is kept, one a line, under
 * "conversation" in the preferences "umeng_feedback". With no feedback server, sync() has nobody
 * to send them to or fetch replies from, and only logs how many messages wait.
 */
package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.EditText;

public class FeedbackAgent {
	private final Context context;
	private final SharedPreferences store;

	public FeedbackAgent(Context context) {
		this.context = context;
		this.store = context.getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE);
	}

	public void startFeedbackActivity() {
		final EditText input = new EditText(context);
		input.setHint("请输入您的意见");
		new AlertDialog.Builder(context).setTitle("意见反馈").setView(input)
				.setPositiveButton("发送", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String text = input.getText().toString().trim().replace('\n', ' ');
						if (text.length() > 0) {
							String old = store.getString("conversation", "");
							store.edit().putString("conversation", old.isEmpty() ? text : old + "\n" + text).commit();
						}
					}
				}).setNegativeButton("取消", null).show();
	}

	public void sync() {
		String conversation = store.getString("conversation", "");
		Log.i("FeedbackAgent", (conversation.isEmpty() ? 0 : conversation.split("\n").length) + " feedback messages kept, no server to sync with");
	}
}
