/*
 * Opens the Login screen from the logged-out square and asks for a result under request code 10.
 */
package com.tortatix.ui;

import android.content.Intent;
import android.view.View;

class UnloginLoginListener implements View.OnClickListener {
	final UnloginSquare unloginSquare;

	UnloginLoginListener(UnloginSquare unloginSquareValue) {
		unloginSquare = unloginSquareValue;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(unloginSquare, Login.class);
		unloginSquare.startActivityForResult(intent, 10);
	}
}
