/*
 * Picks the screen that follows the splash. A logged-in user enters the home page with a flag for
 * network availability. Otherwise it opens the guide page when isGuideActivityShown is true, and
 * UnloginSquare in the remaining case, finishing the splash.
 */
package com.tortatix.ui;

import android.content.Intent;

import com.tortatix.utils.ContextUtil;

class SplashNavigationTask implements Runnable {
	final Splash splash;

	SplashNavigationTask(Splash splash) {
		this.splash = splash;
	}

	public void run() {
		if (this.splash.loggedIn) {
			if (!ContextUtil.checkNetworkConnection(this.splash, true)) {
				this.splash.enterHomePage(false);
			} else {
				this.splash.enterHomePage(true);
			}
		} else if (this.splash.isGuideActivityShown()) {
			this.splash.enterGuidePage();
		} else {
			Intent intent = new Intent(splash, UnloginSquare.class);
			splash.startActivity(intent);
			splash.finish();
		}
	}
}
