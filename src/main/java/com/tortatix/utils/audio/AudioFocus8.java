/*
 * Requests and abandons audio focus for STREAM_VOICE_CALL, with this object as the listener.
 * isFocused makes both calls idempotent: only the first focus requests, and only a following
 * unFocus abandons.
 */
package com.tortatix.utils.audio;

import android.media.AudioManager;

import com.tortatix.service.SipService;
import com.tortatix.utils.Log;

/**
 * Takes the audio focus for the voice call stream while a call is up.
 */
public class AudioFocus8 extends AudioFocusWrapper implements AudioManager.OnAudioFocusChangeListener {

	private AudioManager audioManager;
	private boolean isFocused = false;

	@Override
	public void init(SipService service, AudioManager audioManager) {
		this.audioManager = audioManager;
	}

	@Override
	public void focus(boolean keepFocus) {
		if (!isFocused) {
			// keepFocus asks for lasting focus; otherwise transient focus is requested.
			audioManager.requestAudioFocus(this, AudioManager.STREAM_VOICE_CALL,
					keepFocus ? AudioManager.AUDIOFOCUS_GAIN : AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
			isFocused = true;
		}
	}

	@Override
	public void unFocus() {
		if (isFocused) {
			// The same listener object as in the request, which is how abandonAudioFocus
			// identifies it.
			audioManager.abandonAudioFocus(this);
			isFocused = false;
		}
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		// The call keeps the audio until it ends
		Log.d("AudioFocus8", "audio focus change " + focusChange);
	}
}
