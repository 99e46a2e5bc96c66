/*
 * Chooses gender filter 0, labelled with gender_no_limit, through applyFilter, which reloads only
 * when the filter actually changes.
 */
package com.tortatix.ui;

import android.view.View;

class RecommendAllFilterListener implements View.OnClickListener {
	final RecommendFragment recommendFragment;

	RecommendAllFilterListener(RecommendFragment recommendFragment) {
		this.recommendFragment = recommendFragment;
	}

	@Override
	public void onClick(View v) {
		RecommendFragment.applyFilter(this.recommendFragment, 0);
	}
}
