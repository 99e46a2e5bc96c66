/*
 * Lazily builds one shared audio-focus helper, AudioFocus8 when Compatibility.isCompatible(8)
 * holds and AudioFocus3 otherwise; init receives the SipService and AudioManager, and focus and
 * unFocus are left to the subclass.
 */
package com.tortatix.utils.audio;

import android.media.AudioManager;

import com.tortatix.service.SipService;
import com.tortatix.utils.Compatibility;

public abstract class AudioFocusWrapper {

	protected AudioFocusWrapper() {

	}

	private static AudioFocusWrapper instance;

	public static AudioFocusWrapper getInstance() {
		// The subclass is chosen on the first call only; every later call returns that same
		// object.
		if (instance == null) {
			if (Compatibility.isCompatible(8)) {
				instance = new AudioFocus8();
			} else {
				instance = new AudioFocus3();
			}
		}
		return instance;
	}

	public abstract void init(SipService service, AudioManager audioManager);

	public abstract void focus(boolean keepFocus);

	public abstract void unFocus();
}
