/*
 * Forwards a click on a callee row's container to CalleeAdapter.openProfile, which reads the row
 * position from the clicked view's tag.
 */
package com.tortatix.adapter;

import android.view.View;

class CalleeProfileClickListener implements View.OnClickListener {

	final CalleeAdapter adapter;

	CalleeProfileClickListener(CalleeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.openProfile(v);
	}

}
