/*
 * Opens GetverifycodeActivity from the logged-out square and asks for a result under request code
 * 10.
 */
package com.tortatix.ui;

import android.content.Intent;
import android.view.View;

import com.tortatix.ui.activity.GetverifycodeActivity;

class UnloginVerifyCodeListener implements View.OnClickListener {
	final UnloginSquare unloginSquare;
	
	UnloginVerifyCodeListener(UnloginSquare unloginSquareValue) {
		unloginSquare = unloginSquareValue;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(unloginSquare, GetverifycodeActivity.class);
		unloginSquare.startActivityForResult(intent, 10);
	}
}
