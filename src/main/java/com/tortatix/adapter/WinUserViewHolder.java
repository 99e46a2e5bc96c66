/*
 * Holds the name, money and date views of one winner row; nameView is set only for the non-hongbao
 * layout.
 */
package com.tortatix.adapter;

import android.widget.TextView;

class WinUserViewHolder {
	public TextView nameView;
	public TextView moneyView;
	public TextView dateView;
}
