/*
 * Bound, in-process service that owns the SIP stack. onCreate sets up audio, creates the stack
 * with this service as listener, listens for account changes and registers the stored account.
 * Calls live in a map keyed by stack call id and guarded by synchronizing on that map; stack
 * callbacks update the sessions and then call callChanged. callChanged takes or releases the audio
 * mode and focus depending on whether any call has not ended, and broadcasts CALL_CHANGED.
 * Registration results are saved through WMApplication and handed to it as a SipProfileState.
 */
package com.tortatix.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;

import com.tortatix.api.MediaState;
import com.tortatix.api.SipCallSession;
import com.tortatix.api.SipProfileState;
import com.tortatix.app.WMApplication;
import com.tortatix.db.AccountStore;
import com.tortatix.service.impl.SipCallSessionImpl;
import com.tortatix.ui.incall.CallActivity;
import com.tortatix.utils.Log;
import com.tortatix.utils.Util;
import com.tortatix.utils.audio.AudioFocusWrapper;

import org.sipstub.SipStack;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registers the stored SIP account and runs its calls. Call changes are broadcast as
 * com.tortatix.service.CALL_CHANGED, audio route changes as MEDIA_CHANGED, the far party's ZRTP
 * SAS as SHOW_SAS. Events from the SIP stack come on the main thread.
 */
public class SipService extends Service implements SipStack.Listener {

	private static final String TAG = "SipService";

	private final SipServiceBinder binder = new SipServiceBinder(this);
	private final AccountChangeReceiver accountReceiver = new AccountChangeReceiver(this);
	/**
	 * Insertion order is kept, so getCalls lists calls oldest first; ended calls stay until
	 * addCall clears them.
	 */
	private final Map<Integer, SipCallSessionImpl> calls = new LinkedHashMap<Integer, SipCallSessionImpl>();
	private SipStack stack;
	private AudioManager audioManager;
	/**
	 * True while this service holds communication mode and audio focus, so callChanged acts only
	 * when that changes.
	 */
	private boolean audioTaken = false;

	/** The registered account: its row id, its id in the stack, its display name and registrar. */
	private long accountId = -1;
	private int stackAccountId = -1;
	private String displayName;
	private String regUri;

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d(TAG, "onCreate");
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Initialised before the stack exists, because callChanged uses the wrapper as soon as a
		// call appears.
		AudioFocusWrapper.getInstance().init(this, audioManager);
		stack = new SipStack(this);
		registerReceiver(accountReceiver, new IntentFilter("com.tortatix.service.ACCOUNT_CHANGED"));
		// Registration starts at once; its outcome arrives later through onRegState.
		registerAccounts();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		// The receiver goes first, so an ACCOUNT_CHANGED that arrives during shutdown cannot
		// register the account again.
		unregisterReceiver(accountReceiver);
		unregisterAccount();
		super.onDestroy();
	}

	private void unregisterAccount() {
		// A negative id means nothing is registered, so repeated calls do nothing after the first.
		if (stackAccountId >= 0) {
			stack.removeAccount(stackAccountId);
			// The saved status row is removed together with the account.
			WMApplication.deleteSipProfileStatus(accountId);
			stackAccountId = -1;
		}
	}

	/** Registers the first active account stored through AccountStore, in place of the current one. */
	final void registerAccounts() {
		// The old account is removed first, so the stack holds at most one account from this
		// service.
		unregisterAccount();
		AccountStore store = new AccountStore(this);
		Cursor c = store.queryAccounts();
		while (c.moveToNext()) {
			// Only the first row whose active column is 1 is used. With no such row, no account is
			// added and stackAccountId stays -1.
			if (c.getInt(c.getColumnIndex("active")) == 1) {
				accountId = c.getLong(c.getColumnIndex("id"));
				displayName = c.getString(c.getColumnIndex("display_name"));
				regUri = c.getString(c.getColumnIndex("reg_uri"));
				Log.d(TAG, "register account " + c.getString(c.getColumnIndex("acc_id")));
				// The data column is passed as the password, matching where SipProfile stores it.
				stackAccountId = stack.addAccount(c.getString(c.getColumnIndex("acc_id")), regUri,
						c.getString(c.getColumnIndex("username")), c.getString(c.getColumnIndex("data")));
				break;
			}
		}
		c.close();
		store.close();
	}

	@Override
	public void onRegState(int accId, int statusCode, String statusText) {
		// Callbacks for any other stack account, such as one removed earlier, are ignored.
		if (accId != stackAccountId) {
			return;
		}
		Log.d(TAG, "registration " + statusCode + " " + statusText);
		ContentValues cv = new ContentValues();
		cv.put("account_id", accountId);
		// Only status 200 counts as registered, e.g. 403 or 408 stores active as false.
		cv.put("active", statusCode == 200);
		cv.put("display_name", displayName);
		cv.put("reg_uri", regUri);
		cv.put("pjsua_id", accId);
		cv.put("status_code", statusCode);
		cv.put("status_text", statusText);
		WMApplication.saveSipProfileStatus(cv, accountId);
		SipProfileState state = new SipProfileState();
		// The same values feed the saved row and the in-memory state, so the two agree.
		state.fromContentValues(cv);
		((WMApplication) getApplication()).setSipProfileState(state);
		if (statusCode == 200) {
			// Only success is broadcast; failures are only stored.
			sendBroadcast(new Intent(Util.LOGIN_SUCCESS_MSG).putExtra("msg", statusText));
		}
	}

	// ---- Calls ----

	/** callee is "user@host:port". */
	public void makeCall(String callee) throws RemoteException {
		// Adds the "sip:" prefix itself, e.g. bob@host:5060 dials sip:bob@host:5060.
		int callId = stack.makeCall(stackAccountId, "sip:" + callee);
		if (callId < 0) {
			Log.e(TAG, "the account is not registered, no call to " + callee);
			return;
		}
		// Stored in angle-bracket form, which ApiHelper.parseSipContact reads back. callChanged is
		// not called here, so listeners first hear of an outgoing call at its first onCallState.
		addCall(callId, "<sip:" + callee + ">", false);
	}

	private SipCallSessionImpl addCall(int callId, String remoteContact, boolean incoming) {
		synchronized (calls) {
			// Ended calls are kept until the next call, so that the screen can show how they ended
			for (Integer id : calls.keySet().toArray(new Integer[0])) {
				if (calls.get(id).isAfterEnded()) {
					calls.remove(id);
				}
			}
			SipCallSessionImpl call = new SipCallSessionImpl();
			call.setCallId(callId);
			call.setCallStart(System.currentTimeMillis());
			call.setRemoteContact(remoteContact);
			call.setPeer(remoteContact);
			call.setIncoming(incoming);
			// An incoming call starts at 2 (incoming) and an outgoing one at 0 (null) until the
			// stack reports a state.
			call.setState(incoming ? 2 : 0);
			// A reused call id replaces the older entry.
			calls.put(callId, call);
			return call;
		}
	}

	public SipCallSession[] getCalls() throws RemoteException {
		synchronized (calls) {
			// The array is a snapshot taken under the lock, but its elements are the live session
			// objects.
			return calls.values().toArray(new SipCallSession[calls.size()]);
		}
	}

	public void answer(int callId, int statusCode) {
		stack.answer(callId, statusCode);
	}

	public void hangup(int callId, int statusCode) {
		stack.hangup(callId, statusCode);
	}

	/** Holds or resumes the confirmed call. */
	public void setHold(boolean hold) {
		synchronized (calls) {
			// Only the first call in state 5 is affected; if no call is confirmed, nothing
			// happens.
			for (SipCallSessionImpl call : calls.values()) {
				if (call.getCallState() == 5) {
					stack.setHold(call.getCallId(), hold);
					return;
				}
			}
		}
	}

	public void confirmZrtpSas(int callId) throws RemoteException {
		stack.confirmSas(callId);
	}

	@Override
	public void onIncomingCall(int accId, int callId, String remoteContact) {
		// The call is recorded and announced before CallActivity starts, so it is already listed
		// by getCalls when that screen opens.
		addCall(callId, remoteContact, true);
		callChanged();
		Intent intent = new Intent(this, CallActivity.class);
		// NEW_TASK is required to start an activity from a service; SINGLE_TOP reuses a
		// CallActivity that is already on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("call_type", 2);
		intent.putExtra("callee", remoteContact);
		startActivity(intent);
	}

	@Override
	public void onCallState(int callId, int state, int statusCode) {
		SipCallSessionImpl call;
		synchronized (calls) {
			// The lock is held only for the lookup; the session is updated outside it.
			call = calls.get(callId);
		}
		// Events for call ids not in the map, e.g. ones cleared by addCall, are dropped.
		if (call == null) {
			return;
		}
		Log.d(TAG, "call " + callId + " state " + state + " (" + statusCode + ")");
		call.setState(state);
		call.setLastStatusCode(statusCode);
		if (state == 5) {
			// Set again on every report of state 5, so a repeated confirm restarts the connect
			// time.
			call.setConnectStart(SystemClock.elapsedRealtime());
		}
		callChanged();
	}

	@Override
	public void onCallMediaState(int callId, int mediaStatus) {
		SipCallSessionImpl call;
		synchronized (calls) {
			call = calls.get(callId);
		}
		if (call == null) {
			return;
		}
		call.setHasMedia(true);
		call.setMediaStatus(mediaStatus);
		// Media status 2 is taken as locally held; any other value clears holdState.
		call.setHoldState(mediaStatus == 2);
		callChanged();
	}

	@Override
	public void onZrtpShowSas(int callId, String sas) {
		Intent intent = new Intent("com.tortatix.service.SHOW_SAS");
		synchronized (calls) {
			// For an unknown call id the extra holds null.
			intent.putExtra("call_info", calls.get(callId));
		}
		intent.putExtra(Intent.EXTRA_SUBJECT, sas);
		sendBroadcast(intent);
	}

	/** Takes the audio while a call is up and gives it back after the last one. */
	private void callChanged() {
		boolean active = false;
		synchronized (calls) {
			for (SipCallSessionImpl call : calls.values()) {
				// One call that has not ended, in any state, is enough to keep the audio taken.
				active |= !call.isAfterEnded();
			}
		}
		// Acts only on a change between no live call and some live call, so repeated events do not
		// request focus again.
		if (active && !audioTaken) {
			audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
			AudioFocusWrapper.getInstance().focus(true);
			audioTaken = true;
		} else if (!active && audioTaken) {
			AudioFocusWrapper.getInstance().unFocus();
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioTaken = false;
			// A speakerphone left on from the call is switched off, which also broadcasts
			// MEDIA_CHANGED.
			if (audioManager.isSpeakerphoneOn()) {
				setSpeakerphoneOn(false);
			}
		}
		// CALL_CHANGED is sent on every call, whether or not the audio changed.
		sendBroadcast(new Intent("com.tortatix.service.CALL_CHANGED"));
	}

	// ---- Audio ----

	public void setSpeakerphoneOn(boolean on) {
		audioManager.setSpeakerphoneOn(on);
		// MEDIA_CHANGED is sent even when the route was already in the requested state.
		sendBroadcast(new Intent("com.tortatix.service.MEDIA_CHANGED"));
	}

	public MediaState getCurrentMediaState() throws RemoteException {
		MediaState state = new MediaState();
		state.isSpeakerphoneOn = audioManager.isSpeakerphoneOn();
		state.isBluetoothScoOn = audioManager.isBluetoothScoOn();
		state.audioState = audioManager.getMode();
		return state;
	}

	/** call is null when there is no call: the ring volume is adjusted then. */
	public void adjustVolume(SipCallSession call, int direction, int flags) {
		audioManager.adjustStreamVolume(call == null ? AudioManager.STREAM_RING : AudioManager.STREAM_VOICE_CALL,
				direction, flags);
	}
}
