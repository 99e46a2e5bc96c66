/*
 * Re-picks the current call under callsLock, then updates the buttons, the timer and the end state
 * from that one snapshot.
 */
package com.tortatix.ui.incall;

import android.view.View;

import com.tortatix.R;
import com.tortatix.api.SipCallSession;

/**
 * Shows the best call: take and reject for a call coming in, terminate otherwise; the timer; and
 * how the call ended, before the screen closes.
 */
class RefreshUiTask implements Runnable {

	final CallActivity activity;

	RefreshUiTask(CallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		synchronized (activity.callsLock) {
			activity.currentCall = activity.getActiveCall();
		}
		// The rest of run reads this local copy, not the field, so every check sees the same call.
		SipCallSession call = activity.currentCall;
		if (call != null) {
			// Ringing means incoming and not yet confirmed; an outgoing call still dialing shows
			// terminate.
			boolean ringing = call.isIncoming() && call.isBeforeConfirmed();
			activity.takeCallButton.setVisibility(ringing ? View.VISIBLE : View.GONE);
			activity.rejectButton.setVisibility(ringing ? View.VISIBLE : View.GONE);
			activity.terminateButton.setVisibility(ringing ? View.GONE : View.VISIBLE);
			if (ringing) {
				activity.statusText.setText(R.string.call_state_incoming);
			}
		}
		activity.updateTimer();
		if (call != null && call.isAfterEnded()) {
			activity.statusText.setText(R.string.call_state_disconnected);
			activity.showStatusCode(call.getLastStatusCode());
			// Called after the status and code are set, so they are on screen when the quit
			// begins.
			activity.delayedQuit();
		}
	}
}
