/*
 * Chooses gender filter 1, labelled with gender_male, through applyFilter; it reloads only if male
 * was not already selected.
 */
package com.tortatix.ui;

import android.view.View;

class RecommendMaleFilterListener implements View.OnClickListener {
	final RecommendFragment recommendFragment;

	RecommendMaleFilterListener(RecommendFragment recommendFragment) {
		this.recommendFragment = recommendFragment;
	}

	@Override
	public void onClick(View v) {
		RecommendFragment.applyFilter(recommendFragment, 1);
	}
}
