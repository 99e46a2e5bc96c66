/*
 * What CallUiController asks of the call screen: speaker routing and whether all calls are idle.
 */
package com.tortatix.ui.incall;

public interface SpeakerChangeListener {
	/** upright: the phone is held upright (at the ear). */
	void adjustSpeaker(boolean upright);

	boolean allCallsIdle();
}
