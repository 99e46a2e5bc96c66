/*
 * Each getKeyguardManager call creates a new KeyguardLock. unlock disables the keyguard and lock
 * re-enables it, so both must go to the same instance.
 */
package com.tortatix.utils.keyguard;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Lifts the keyguard while the call screen is shown.
 */
public class KeyguardWrapper {

	private final KeyguardManager.KeyguardLock keyguardLock;

	private KeyguardWrapper(Context context) {
		KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		keyguardLock = km.newKeyguardLock("com.tortatix.incall");
	}

	public static KeyguardWrapper getKeyguardManager(Context context) {
		return new KeyguardWrapper(context);
	}

	public void unlock() {
		keyguardLock.disableKeyguard();
	}

	public void lock() {
		keyguardLock.reenableKeyguard();
	}
}
