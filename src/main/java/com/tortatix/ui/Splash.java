/*
 * Launch screen. onCreate loads the "islogin" flag from the "global" preferences and posts
 * SplashNavigationTask to run two seconds later. The enter methods each start their target screen
 * and then finish this one. onDestroy drops any still-pending task, so leaving early prevents a
 * late jump. onResume clears the "has_been_quit" preference each time the screen comes to the
 * front.
 */
package com.tortatix.ui;

import com.tortatix.R;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.tortatix.app.WMApplication;
import com.tortatix.ui.activity.BaseActivity;
import com.tortatix.ui.activity.GuideActivity;
import com.tortatix.utils.Log;
import com.tortatix.utils.PreferencesProviderWrapper;

public class Splash extends BaseActivity {
	private PreferencesProviderWrapper prefsWrapper;
	/**
	 * Stays false until loadLoginState reads the stored flag, which is also false when nothing was
	 * saved.
	 */
	boolean	loggedIn=false;
	Handler uiHandler = new Handler();
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.act_slash);
        prefsWrapper = new PreferencesProviderWrapper(this);
        loadLoginState();
        uiHandler.postDelayed(new SplashNavigationTask(Splash.this), 2000);
    }
	void enterHomePage(Boolean isLogin) {
		((WMApplication) getApplication()).setEnabled(isLogin);
		startActivity(new Intent(this, MainActivity.class));
		Log.i("SPLASH","-----enterHomePage-----");
		finish();
	}
    
    final void enterGuidePage(){
    	startActivity(new Intent(this, GuideActivity.class));
    	Log.i("SPLASH","-----enterGuidePage-----");
		finish();
    }
    
    private void loadLoginState() {
		SharedPreferences preferences = getSharedPreferences("global", Context.MODE_MULTI_PROCESS);
		loggedIn = preferences.getBoolean("islogin", false);
	}
    
    final boolean isGuideActivityShown(){
    	SharedPreferences preferences = getSharedPreferences("global", Context.MODE_MULTI_PROCESS);
    	// Yields true when the key was never written.
    	return preferences.getBoolean("guide_activity", true);
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// 离开启动页后不再跳转
    	uiHandler.removeCallbacksAndMessages(null);
    }
	@Override
	protected void onResume() {
		Log.d("SPLASH","On Resume SIPHOME");
		super.onResume();
		
		// Runs on every resume, not only the first.
		prefsWrapper.setPreferenceBooleanValue("has_been_quit", false);
		
	}

}
