package com.tortatix.ui.incall;

public interface SpeakerChangeListener {
	/** modeToValue: the phone is held upright (at the ear). */
	void adjustSpeaker(boolean modeToValue);

	boolean allCallsIdle();
}
