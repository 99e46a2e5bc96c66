/*
 * Holds the date, money and status views of one withdrawal row.
 */
package com.tortatix.adapter;

import android.widget.TextView;

class WithdrawViewHolder {

	public TextView dateView;
	public TextView moneyView;
	public TextView statusView;
	
}
