/*
 * Opens BlogDetail for a tapped photo in MyPage's grid, passing the post and a flag that hides the
 * icon there.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.io.Serializable;

class PageItemClickListener implements OnItemClickListener {
	final MyPage page;
	
	PageItemClickListener(final MyPage page) {
		this.page = page;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(page.context, BlogDetail.class);
		Bundle bundle = new Bundle();
		// The position indexes photoList directly, so it must match the order the adapter was
		// given through setThumbs.
		bundle.putSerializable("bloginfo",
				(Serializable) page.photoList.get(position));
		intent.putExtra("hideIcon", true);
		intent.putExtras(bundle);
		page.startActivity(intent);
	}
}
