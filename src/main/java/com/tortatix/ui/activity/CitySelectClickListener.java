/*
 * Launches CitiesActivity and passes the province and city from the application's cached user info
 * as extras.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.WMUserInfo;

class CitySelectClickListener implements android.view.View.OnClickListener {
	final ProfileEdit activity;

	CitySelectClickListener(ProfileEdit activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity.context, CitiesActivity.class);
		WMUserInfo userInfo = ((WMApplication) activity.getApplication())
				.getUserInfo();

		intent.putExtra("province", userInfo.getProvince());
		intent.putExtra("city", userInfo.getCity());

		// The result comes back to ProfileEdit under request code 8, so the result handling there
		// must check that same code.
		activity.startActivityForResult(intent, 8);
	}
}
