/*
 * Click listener that closes the received-hongbao screen by finishing the MyRevHongbao activity.
 */
package com.tortatix.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class RevHongbaoCloseListener implements OnClickListener {
	final MyRevHongbao hongbao;
	
	RevHongbaoCloseListener(final MyRevHongbao hongbao) {
		this.hongbao = hongbao;
	}
	
	@Override
	public void onClick(View v) {
		hongbao.finish();
	}
}
