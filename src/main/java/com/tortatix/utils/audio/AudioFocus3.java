/*
 * Mutes STREAM_MUSIC on focus and unmutes it on unFocus. isMusicMuted pairs the calls, so repeated
 * focus mutes once and unFocus without focus does nothing.
 */
package com.tortatix.utils.audio;

import android.media.AudioManager;

import com.tortatix.service.SipService;

/**
 * Before API 8 there is no audio focus: the music stream is muted while a call is up.
 */
public class AudioFocus3 extends AudioFocusWrapper {

	private AudioManager audioManager;
	private boolean isMusicMuted = false;

	@Override
	public void init(SipService service, AudioManager audioManager) {
		this.audioManager = audioManager;
	}

	@Override
	public void focus(boolean keepFocus) {
		// keepFocus is ignored here, as there is no focus kind to choose.
		if (!isMusicMuted) {
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
			isMusicMuted = true;
		}
	}

	@Override
	public void unFocus() {
		if (isMusicMuted) {
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
			isMusicMuted = false;
		}
	}
}
