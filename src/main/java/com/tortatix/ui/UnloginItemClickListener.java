/*
 * Answers any tap on a post in the logged-out square with a short toast asking the user to log in,
 * instead of opening the post.
 */
package com.tortatix.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tortatix.R;

class UnloginItemClickListener implements AdapterView.OnItemClickListener {
	final UnloginSquare unloginSquare;
	
	UnloginItemClickListener(UnloginSquare unloginSquareValue) {
		unloginSquare = unloginSquareValue;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		Toast.makeText(unloginSquare.context, R.string.tvw_unlogin_square_login_operate, Toast.LENGTH_SHORT).show();
		
	}
}
