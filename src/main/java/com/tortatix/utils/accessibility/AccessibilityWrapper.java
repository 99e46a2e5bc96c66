/*
 * Lazily builds one shared accessibility helper, choosing Accessibility4 when
 * Compatibility.isCompatible(4) holds and Accessibility3 otherwise; callers then use init and
 * isEnabled.
 */
package com.tortatix.utils.accessibility;

import android.content.Context;

import com.tortatix.utils.Compatibility;

public abstract class AccessibilityWrapper {

	protected AccessibilityWrapper() {

	}

	private static AccessibilityWrapper instance;

	public static AccessibilityWrapper getInstance() {
		if (instance == null) {
			if (Compatibility.isCompatible(4)) {
				instance = new Accessibility4();
			} else {
				instance = new Accessibility3();
			}
		}
		return instance;
	}

	public abstract void init(Context c);

	public abstract boolean isEnabled();
}
