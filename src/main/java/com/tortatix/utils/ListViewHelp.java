/*
 * Sizes a ListView to the full height of all its rows so it can sit inside another scrolling
 * container. Both methods inflate every row through the adapter, measure it and sum the heights.
 * They then add one divider per gap plus top and bottom padding, and write the total into the
 * view's layout params. The two methods differ only in the width spec used when measuring rows.
 */
package com.tortatix.utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewHelp {

	public static void changeListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		// With no adapter, the height is left unchanged.
		if (adapter != null) {
			int totalHeight = 0;
			for (int i = 0, count = adapter.getCount(); i < count; i++) {
				View listItem = adapter.getView(i, null, listView);
				// A spec of 0 means UNSPECIFIED with size 0, so each row reports its natural
				// unconstrained height.
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			// The list must already have layout params, for example from being attached to a
			// parent, or the next assignment fails on null.
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Dividers sit only between rows. For example, 3 rows of 50 with a divider of 2 and
			// padding of 4 and 6 give 150 + 2*2 + 4 + 6 = 164. An empty adapter yields just the
			// padding.
			params.height = totalHeight + listView.getDividerHeight()
					* (adapter.getCount() == 0 ? 0 : (adapter.getCount() - 1))
					+ listView.getPaddingTop() + listView.getPaddingBottom();
			listView.setLayoutParams(params);
		}
	}

	public static void changeListViewHeight4MulTextView(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter != null) {
			int totalHeight = 0;
			for (int i = 0, count = adapter.getCount(); i < count; i++) {
				View listItem = adapter.getView(i, null, listView);

				// measure at full screen width so multi-line text wraps correctly
				DisplayMetrics dm = listItem.getResources().getDisplayMetrics();
				int screenWidth = dm.widthPixels;
				listItem.measure(
						MeasureSpec.makeMeasureSpec(screenWidth,
								MeasureSpec.EXACTLY), 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();

			params.height = totalHeight + listView.getDividerHeight()
					* (adapter.getCount() == 0 ? 0 : (adapter.getCount() - 1))
					+ listView.getPaddingTop() + listView.getPaddingBottom();
			listView.setLayoutParams(params);
		}
	}
}
