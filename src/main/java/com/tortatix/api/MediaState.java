/*
 * Plain value object for the audio route, with equals and hashCode kept consistent over the same
 * two flags.
 */
package com.tortatix.api;

/**
 * Snapshot of the audio route, as SipService.getCurrentMediaState() reports it.
 */
public class MediaState {

	public boolean isSpeakerphoneOn;
	public boolean isBluetoothScoOn;
	/** The AudioManager mode (not part of the route compared by equals). */
	public int audioState;

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof MediaState)) {
			return false;
		}
		MediaState other = (MediaState) o;
		return isSpeakerphoneOn == other.isSpeakerphoneOn && isBluetoothScoOn == other.isBluetoothScoOn;
	}

	@Override
	public int hashCode() {
		// Packs the two flags into 0 to 3, e.g. speaker on with SCO off gives 1, and equal routes
		// always give equal codes.
		return (isSpeakerphoneOn ? 1 : 0) + (isBluetoothScoOn ? 2 : 0);
	}
}
