/*
 * Carries one call's state across a Parcel. The Parcel constructor reads the fields in exactly the
 * order and types that writeToParcel writes them, and CREATOR rebuilds instances from that stream.
 * Booleans travel as the ints 1 or 0. Only a few fields have accessors, and the state helpers
 * classify the numeric call state.
 */
package com.tortatix.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * State of one call as SipService reports it. Call states: 0 null, 1 calling, 2 incoming,
 * 3 early, 4 connecting, 5 confirmed, 6 disconnected.
 */
public class SipCallSession implements Parcelable {

	/**
	 * A freshly constructed session starts with -1.
	 */
	protected int callId = -1;
	/**
	 * SipService fills this with wall-clock milliseconds, unlike connectStart.
	 */
	protected long callStart;
	protected String peer;
	protected boolean hasMedia;
	protected int mediaStatus;
	/** On the SystemClock.elapsedRealtime() base, so that it can feed a Chronometer. */
	protected long connectStart;
	protected String remoteContact;
	protected boolean incoming;
	protected int role;
	protected String direction;
	protected boolean holdState;
	protected int state;
	protected boolean codecSet;
	protected int cdDir;
	protected boolean enclosureEnabled;
	protected int enclosureMsgsReceived;
	protected int endedState;
	protected boolean held;
	protected boolean muted;
	/** The last SIP status code of the call (e.g. 486 when the far party is busy). */
	protected int lastStatusCode;

	public SipCallSession() {
	}

	/**
	 * Must mirror writeToParcel field by field: a field added to only one side, or in a different
	 * position, shifts every later read.
	 */
	protected SipCallSession(Parcel in) {
		callId = in.readInt();
		callStart = in.readLong();
		peer = in.readString();
		// Any value other than 1 reads as false.
		hasMedia = in.readInt() == 1;
		mediaStatus = in.readInt();
		connectStart = in.readLong();
		remoteContact = in.readString();
		incoming = in.readInt() == 1;
		role = in.readInt();
		direction = in.readString();
		holdState = in.readInt() == 1;
		state = in.readInt();
		codecSet = in.readInt() == 1;
		cdDir = in.readInt();
		enclosureEnabled = in.readInt() == 1;
		enclosureMsgsReceived = in.readInt();
		endedState = in.readInt();
		held = in.readInt() == 1;
		muted = in.readInt() == 1;
		lastStatusCode = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(callId);
		dest.writeLong(callStart);
		dest.writeString(peer);
		dest.writeInt(hasMedia ? 1 : 0);
		dest.writeInt(mediaStatus);
		dest.writeLong(connectStart);
		dest.writeString(remoteContact);
		dest.writeInt(incoming ? 1 : 0);
		dest.writeInt(role);
		dest.writeString(direction);
		dest.writeInt(holdState ? 1 : 0);
		dest.writeInt(state);
		dest.writeInt(codecSet ? 1 : 0);
		dest.writeInt(cdDir);
		dest.writeInt(enclosureEnabled ? 1 : 0);
		dest.writeInt(enclosureMsgsReceived);
		dest.writeInt(endedState);
		dest.writeInt(held ? 1 : 0);
		dest.writeInt(muted ? 1 : 0);
		dest.writeInt(lastStatusCode);
	}

	@Override
	public int describeContents() {
		// 0, because the parcel carries no file descriptors.
		return 0;
	}

	/**
	 * Parcelable requires this public static field; the platform uses it to rebuild sessions on
	 * the receiving side.
	 */
	public static final Parcelable.Creator<SipCallSession> CREATOR = new Parcelable.Creator<SipCallSession>() {
		@Override
		public SipCallSession createFromParcel(Parcel in) {
			return new SipCallSession(in);
		}

		@Override
		public SipCallSession[] newArray(int size) {
			return new SipCallSession[size];
		}
	};

	/** -1 means no valid call. */
	public int getCallId() {
		return callId;
	}

	public int getCallState() {
		return state;
	}

	public long getCallStart() {
		return callStart;
	}

	public long getConnectStart() {
		return connectStart;
	}

	public String getRemoteContact() {
		return remoteContact;
	}

	public int getLastStatusCode() {
		return lastStatusCode;
	}

	/**
	 * Only state 6 counts as ended; state 0 (null) does not.
	 */
	public boolean isAfterEnded() {
		return state == 6;
	}

	public boolean isBeforeConfirmed() {
		// True for calling, incoming, early and connecting. For example, state 4 gives true, while
		// 0, 5 and 6 give false.
		return state >= 1 && state <= 4;
	}

	public boolean isLocalHeld() {
		return holdState;
	}

	public boolean isIncoming() {
		return incoming;
	}

	/** Calls carry audio only. */
	public boolean mediaHasVideo() {
		return false;
	}
}
