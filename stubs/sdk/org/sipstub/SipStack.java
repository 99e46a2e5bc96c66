/*
 * Stand-in for the native SIP stack (registrar, far party and audio) beneath
 * com.tortatix.service.SipService, outside code that can't be had. It registers an account that
 * has a user and a password and refuses one without; an outgoing call rings and the far party
 * answers after a short ring; the far party hangs up when the app does, or at a test's own call
 * (farHangup); an incoming call comes only from a test's own call (ringIn), and so does the far
 * party's ZRTP SAS (showSas). Events reach the listener on the main thread.
 */
package org.sipstub;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SipStack {

	/** Call states: 1 calling, 2 incoming, 3 early, 5 confirmed, 6 disconnected. */
	public interface Listener {
		void onRegState(int accId, int statusCode, String statusText);

		void onIncomingCall(int accId, int callId, String remoteContact);

		void onCallState(int callId, int state, int statusCode);

		/** mediaStatus 1 active, 2 held by this side. */
		void onCallMediaState(int callId, int mediaStatus);

		void onZrtpShowSas(int callId, String sas);
	}

	public static final long RING_MS = 3000;

	private static SipStack current;

	private final Listener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<Integer, Integer> callStates = new HashMap<Integer, Integer>();
	private final Set<Integer> sasConfirmed = new HashSet<Integer>();
	private int registeredAcc = -1;
	private int nextId = 1;

	public SipStack(Listener listener) {
		this.listener = listener;
		current = this;
	}

	public synchronized int addAccount(String accUri, String regUri, String username, String password) {
		final int accId = nextId++;
		final boolean ok = username != null && username.length() > 0 && password != null && password.length() > 0;
		if (ok) {
			registeredAcc = accId;
		}
		handler.post(new Runnable() {
			public void run() {
				listener.onRegState(accId, ok ? 200 : 403, ok ? "OK" : "Forbidden");
			}
		});
		return accId;
	}

	public synchronized void removeAccount(int accId) {
		if (registeredAcc == accId) {
			registeredAcc = -1;
		}
	}

	/** Returns the new call's id, or -1 when the account is not registered. */
	public synchronized int makeCall(int accId, String uri) {
		if (accId != registeredAcc || accId < 0) {
			return -1;
		}
		int callId = nextId++;
		setState(callId, 1, 0, 0);
		setState(callId, 3, 180, RING_MS / 3);
		answerLater(callId, RING_MS);
		return callId;
	}

	private void answerLater(final int callId, long delay) {
		handler.postDelayed(new Runnable() {
			public void run() {
				if (stateOf(callId) == 3) {
					change(callId, 5, 200);
					listener.onCallMediaState(callId, 1);
				}
			}
		}, delay);
	}

	public synchronized void answer(int callId, int code) {
		if (stateOf(callId) != 2) {
			return;
		}
		if (code >= 300) {
			setState(callId, 6, code, 0);
		} else {
			setState(callId, 5, code, 0);
			final int id = callId;
			handler.post(new Runnable() {
				public void run() {
					listener.onCallMediaState(id, 1);
				}
			});
		}
	}

	/** The far party hangs up with the app. */
	public synchronized void hangup(int callId, int code) {
		int state = stateOf(callId);
		if (state == 0 || state == 6) {
			return;
		}
		int status = state == 5 ? 200 : (state == 2 ? (code == 0 ? 603 : code) : 487);
		callStates.put(callId, 6);
		post(callId, 6, status, 0);
	}

	public synchronized void setHold(final int callId, final boolean hold) {
		if (stateOf(callId) != 5) {
			return;
		}
		handler.post(new Runnable() {
			public void run() {
				listener.onCallMediaState(callId, hold ? 2 : 1);
			}
		});
	}

	public synchronized void confirmSas(int callId) {
		sasConfirmed.add(callId);
	}

	private int stateOf(int callId) {
		Integer s = callStates.get(callId);
		return s == null ? 0 : s;
	}

	private void setState(int callId, int state, int status, long delay) {
		if (delay == 0) {
			callStates.put(callId, state);
		}
		post(callId, state, status, delay);
	}

	private void post(final int callId, final int state, final int status, long delay) {
		handler.postDelayed(new Runnable() {
			public void run() {
				if (state != 6 && stateOf(callId) == 6) {
					return;
				}
				change(callId, state, status);
			}
		}, delay);
	}

	private void change(int callId, int state, int status) {
		synchronized (this) {
			callStates.put(callId, state);
		}
		listener.onCallState(callId, state, status);
	}

	// ---- The far party, at a test's own call ----

	/** A call comes in from remoteContact (e.g. "&lt;sip:user@host&gt;"); returns its id. */
	public static int ringIn(String remoteContact) {
		final SipStack s = current;
		final int callId;
		synchronized (s) {
			callId = s.nextId++;
			s.callStates.put(callId, 2);
		}
		final int accId = s.registeredAcc;
		final String contact = remoteContact;
		s.handler.post(new Runnable() {
			public void run() {
				s.listener.onIncomingCall(accId, callId, contact);
			}
		});
		return callId;
	}

	/** The far party hangs up: busy (486) before the call was answered, else a normal end (200). */
	public static void farHangup(int callId) {
		SipStack s = current;
		synchronized (s) {
			int state = s.stateOf(callId);
			if (state == 0 || state == 6) {
				return;
			}
			s.callStates.put(callId, 6);
			s.post(callId, 6, state == 5 ? 200 : 486, 0);
		}
	}

	/** The far party's ZRTP shows its short authentication string. */
	public static void showSas(final int callId, final String sas) {
		final SipStack s = current;
		s.handler.post(new Runnable() {
			public void run() {
				s.listener.onZrtpShowSas(callId, sas);
			}
		});
	}

	/** The state of a call as the far party sees it (0 when unknown). */
	public static int callState(int callId) {
		synchronized (current) {
			return current.stateOf(callId);
		}
	}

	public static boolean isSasConfirmed(int callId) {
		synchronized (current) {
			return current.sasConfirmed.contains(callId);
		}
	}
}
