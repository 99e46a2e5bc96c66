/*
 * Keeps the running Application object in a static field from the moment the process starts.
 */
package com.tortatix.app2;

import android.app.Application;

public class BaseApplication extends Application {
	
	/**
	 * Null until Android calls onCreate for this process; code running earlier must not read it.
	 */
	public static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
