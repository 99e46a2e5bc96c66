/*
 * Click handler holding its MainActivity; each click starts HongBao from that activity, so the new
 * screen opens in the activity's task.
 */
package com.tortatix.ui;

import android.content.Intent;
import android.view.View;

import com.tortatix.ui.activity.HongBao;

/**
 * Opens the red packet screen.
 */
class ActionButtonClickListener implements View.OnClickListener {
	final MainActivity activity;

	ActionButtonClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, HongBao.class));
	}
}
