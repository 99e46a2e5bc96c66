/*
 * First-run guide. Three inflated pages go into pages, and one dot image per page goes into the
 * indicator row, with the first dot marked as focused. GuidePagerAdapter and
 * GuidePageChangeListener receive this activity and can reach the package-visible pages and dots.
 * markGuideShown stores false under "guide_activity" in the "global" preferences.
 */
package com.tortatix.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tortatix.R;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {
	ArrayList pages;
	private ViewPager viewPager;
	ImageView[] dots;
	private ViewGroup rootView;
	private ImageView dotView;
	private ViewGroup dotContainer;

	View.OnClickListener clickListener = new GuideStartListener(this);

	final void markGuideShown() {
		SharedPreferences settings = getSharedPreferences("global",
				MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("guide_activity", false);
		// commit writes synchronously, and MODE_MULTI_PROCESS lets other processes reload the file
		// when they open these preferences.
		editor.commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflaterPage = getLayoutInflater();
		pages = new ArrayList();

		View page01 = inflaterPage.inflate(R.layout.guidepage01, null);
		pages.add(page01);

		View page02 = inflaterPage.inflate(R.layout.guidepage02, null);
		pages.add(page02);

		View page03 = inflaterPage.inflate(R.layout.guidepage03, null);
		pages.add(page03);

		// Sized from pages, so adding a page also adds a dot.
		dots = new ImageView[pages.size()];
		rootView = (ViewGroup) inflaterPage.inflate(R.layout.guide, null);
		dotContainer = (ViewGroup) rootView.findViewById(R.id.dotContainer);
		viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
		for (int i = 0; i < pages.size(); i++) {
			dotView = new ImageView(this);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 20, 10);
			dotView.setLayoutParams(params);
			dots[i] = dotView;

			// Page 0 is shown first, so dot 0 starts focused.
			if (i == 0) {
				dots[i].setBackgroundResource(R.drawable.guide_dot_focus);
			} else {
				dots[i].setBackgroundResource(R.drawable.guide_dot_normal);
			}

			dotContainer.addView(dots[i]);
		}

		// The root was inflated by hand so the pager and the dot row could be reached before it is
		// shown.
		setContentView(rootView);
		viewPager.setAdapter(new GuidePagerAdapter(this));
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}
}
