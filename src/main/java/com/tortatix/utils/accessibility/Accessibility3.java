/*
 * No-op accessibility variant: init does nothing and isEnabled always reports false.
 */
package com.tortatix.utils.accessibility;

import android.content.Context;

public class Accessibility3 extends AccessibilityWrapper {

	@Override
	public void init(Context c) {

	}

	@Override
	public boolean isEnabled() {
		return false;
	}
}
