/*
 * Shows the about page with a back button and the version name of the installed package, shown as
 * "Version " plus that name.
 */
package com.tortatix.ui.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortatix.R;

/**
 * 关于页面
 */
public class SettingsAbout extends StatisticsActivity {

	private Context context;
	private TextView titleText;
	private ImageView backButton;
	private TextView versionText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_settings_about);
		titleText = (TextView) findViewById(R.id.titleBar_title);
		titleText.setText(R.string.menu_about);
		backButton = (ImageView) findViewById(R.id.titleBar_backButton);
		backButton.setOnClickListener(new SettingsAboutFinishListener(this));
		versionText = (TextView)findViewById(R.id.textview_version);
		// If the package lookup throws NameNotFoundException, the trace is printed and the version
		// text keeps its layout default.
		try {
			// 当前的版本号
			String currentVersion = getPackageManager().getPackageInfo(
					getPackageName(), 0).versionName;
            versionText.setText("Version "+currentVersion);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
	}
}
