/*
 * Uses the grid position as an index into fragment.items, which each success fills with the same
 * entries in the same order as the grid. The handler's page-1 branch first builds that list, so a
 * click only finds an entry once a first page has arrived.
 */
package com.tortatix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tortatix.ui.activity.BlogDetail;

import java.io.Serializable;

/**
 * Opens the detail screen for the tapped friend entry. position indexes items, so items must match
 * grid order and hold Serializable entries.
 */
class AttentionItemClickListener implements AdapterView.OnItemClickListener {
	final AttentionFragment fragment;
	
	AttentionItemClickListener(AttentionFragment aFragment) {
		fragment = aFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.context, BlogDetail.class);
		Bundle bundle = new Bundle();
		//传博文数据到详情界面
		bundle.putSerializable("bloginfo", (Serializable)fragment.items.get(position));
		intent.putExtras(bundle);
		fragment.startActivity(intent);
	}
}
