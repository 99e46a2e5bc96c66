/*
 * Shows the filter panel unless it is VISIBLE, in which case it hides it as INVISIBLE.
 * selectFilter hides the panel as GONE, and both hidden states count as hidden here.
 */
package com.tortatix.ui;

import android.view.View;

class RecommendToggleListener implements View.OnClickListener {
	final RecommendFragment recommendFragment;

	RecommendToggleListener(RecommendFragment recommendFragment) {
		this.recommendFragment = recommendFragment;
	}

	public void onClick(View v) {
		if (this.recommendFragment.filterPanel.getVisibility() != View.VISIBLE) {
			this.recommendFragment.filterPanel.setVisibility(View.VISIBLE);
		} else {
			this.recommendFragment.filterPanel.setVisibility(View.INVISIBLE);
		}
	}
}
