/*
 * AccessibilityWrapper backed by the system AccessibilityManager. init must run before isEnabled,
 * which otherwise reads a null manager.
 */
package com.tortatix.utils.accessibility;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

/**
 * Asks the AccessibilityManager whether accessibility is on.
 */
public class Accessibility4 extends AccessibilityWrapper {

	private AccessibilityManager accessibilityManager;

	@Override
	public void init(Context c) {
		accessibilityManager = (AccessibilityManager) c.getSystemService(Context.ACCESSIBILITY_SERVICE);
	}

	@Override
	public boolean isEnabled() {
		return accessibilityManager.isEnabled();
	}
}
