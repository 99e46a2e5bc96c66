/*
 * Builds the settings screen: it binds four rows and a back button to their own listeners.
 * showUpdateDialog offers a download when latestVersion holds a newer version, and a
 * SettingsVersionHandler created with the activity serves this screen.
 */
package com.tortatix.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortatix.R;
import com.tortatix.bean.Version;

/**
 * 设置页面
 */
public class Settings extends StatisticsActivity {

	Context context;
	private TextView titleText;
	private ImageView backButton;
	private View feedbackRow, updateRow, aboutRow,clearCacheRow;

	private void bindListeners() {
		feedbackRow.setOnClickListener(new SettingsFeedbackListener(this));
		updateRow.setOnClickListener(new SettingsVersionCheckListener(this));
		aboutRow.setOnClickListener(new SettingsAboutListener(this));
		clearCacheRow.setOnClickListener(new SettingsCacheClearListener(this));
		backButton.setOnClickListener(new SettingsFinishListener(this));
	}
	
	Handler handler = new SettingsVersionHandler(this);
	/**
	 * Must be assigned before showUpdateDialog is called, because the dialog message reads its
	 * update log.
	 */
	Version latestVersion;
	final void showUpdateDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("检测到新版本");
        // The message is the update log followed by a line break and the download question.
        builder.setMessage(latestVersion.getUpdateLog()+"\r\n是否下载更新?");
        builder.setPositiveButton("下载", new SettingsDownloadListener(this))
        	.setNegativeButton("取消", new SettingsCancelListener(this));
		builder.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_settings);
		titleText = (TextView) findViewById(R.id.titleBar_title);
		titleText.setText("设置");
		backButton = (ImageView) findViewById(R.id.titleBar_backButton);
		// The rows are looked up by these layout ids; bindListeners relies on all four being
		// found.
		feedbackRow = findViewById(R.id.settings_check_update);
		updateRow = findViewById(R.id.settings_share);
		aboutRow = findViewById(R.id.settings_about);
		clearCacheRow = findViewById(R.id.settings_logout);
		bindListeners();
	}
}
