/*
 * Pairs a province wheel with a city wheel drawn from WMConstants.CITIES, where row i holds the
 * cities for province i. The listeners on the province wheel receive the city wheel and the table,
 * and the confirm listener receives both wheels. updateCities swaps in one row and centres the
 * city wheel on it.
 */
package com.tortatix.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.tortatix.R;
import com.tortatix.utils.WMConstants;

import kankan.wheel.widget.WheelView;

/**
 * 城市选择
 * 
 */
public class CitiesActivity extends Activity {
	private Button cancelButton;
	private Button confirmButton;
	boolean scrolling = false;

	final void updateCities(WheelView wheel, String[][] cities, int index) {
		kankan.wheel.widget.adapters.ArrayWheelAdapter<String> adapter = new kankan.wheel.widget.adapters.ArrayWheelAdapter<String>(this, cities[index]);
		adapter.setTextSize(18);
		adapter.setTextColor(0xff929292);
		wheel.setViewAdapter(adapter);
		// Starts at the middle entry by integer division: 5 cities select index 2, 4 cities also
		// select index 2, and 1 city selects index 0.
		wheel.setCurrentItem(cities[index].length / 2);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cities_activity);
		cancelButton = (Button) findViewById(R.id.cancelBtn);
		confirmButton = (Button) findViewById(R.id.confirmBtn);

		WheelView provinceWheel = (WheelView) findViewById(R.id.country);
		provinceWheel.setVisibleItems(3);
		provinceWheel.setViewAdapter(new ProvinceAdapter(this, this));

		final String cities[][] = WMConstants.CITIES;
		final WheelView cityWheel = (WheelView) findViewById(R.id.city);
		cityWheel.setVisibleItems(5);

		provinceWheel.addChangingListener(new ProvinceChangedListener(this, cityWheel, cities));

		provinceWheel.addScrollingListener(new CitiesScrollListener(this, cityWheel, cities, provinceWheel));

		// 取消选择
		cancelButton.setOnClickListener(new CitiesBackListener(this));

		confirmButton.setOnClickListener(new CitiesConfirmListener(this, provinceWheel, cities, cityWheel));

		// 初始化地市列表
		provinceWheel.setCurrentItem(1);
	}

}
