/*
 * Chooses gender filter 2, labelled with gender_female, through applyFilter; a repeat tap relabels
 * and hides the panel without fetching again.
 */
package com.tortatix.ui;

import android.view.View;

class RecommendFemaleFilterListener implements View.OnClickListener {
	final RecommendFragment recommendFragment;

	RecommendFemaleFilterListener(RecommendFragment recommendFragment) {
		this.recommendFragment = recommendFragment;
	}

	@Override
	public void onClick(View v) {
		RecommendFragment.applyFilter(this.recommendFragment, 2);
	}
}
