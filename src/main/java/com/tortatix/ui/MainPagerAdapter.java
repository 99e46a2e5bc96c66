/*
 * Reads MainActivity's pageFragments list each time the pager asks, so the count and every page
 * follow whatever that list holds at that moment.
 */
package com.tortatix.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Serves MainActivity's pages in the order initPages added them.
 */
class MainPagerAdapter extends FragmentPagerAdapter {
	final MainActivity activity;

	MainPagerAdapter(MainActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		// The cast assumes every element is a support Fragment.
		return (Fragment) activity.pageFragments.get(position);
	}

	@Override
	public int getCount() {
		return activity.pageFragments.size();
	}
}
