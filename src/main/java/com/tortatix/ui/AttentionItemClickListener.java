package com.tortatix.ui;

import android.widget.AdapterView;
import android.view.View;

class AttentionItemClickListener implements AdapterView.OnItemClickListener {
	final AttentionFragment fragment;

	AttentionItemClickListener(AttentionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		this.fragment.finishRefresh();
	}
}
