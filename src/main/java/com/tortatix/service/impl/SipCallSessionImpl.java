/*
 * Gives write access to the call session fields inherited from SipCallSession, one setter per
 * field, each a plain assignment with no checks. The reset method returns part of that state to
 * defaults so the same object can describe a new call.
 */
package com.tortatix.service.impl;

import com.tortatix.api.SipCallSession;

public class SipCallSessionImpl extends SipCallSession{
	
	public void setCallId(int callId){
		this.callId = callId;
	};
	
	public void setCallStart(long callStart){
		this.callStart = callStart;
	};
	
	public void setPeer(String peer){
		this.peer = peer;
	};
	
	public void setHasMedia(boolean hasMedia){
		this.hasMedia = hasMedia;
	}
	
	public void setMediaStatus(int mediaStatus){
		this.mediaStatus = mediaStatus;
	}
	
	public void setConnectStart(long connectStart){
		this.connectStart = connectStart;
	}
	
	public void setRemoteContact(String remoteContact){
		this.remoteContact = remoteContact;
	}
	
	public void setIncoming(boolean incoming){
		this.incoming = incoming;
	}
	
	public void setRole(int role){
		this.role = role;
	}
	
	public void setDirection(String direction){
		this.direction = direction;
	}
	
	public void setHoldState(boolean holdState){
		this.holdState = holdState;
	}
	
	public void setState(int state){
		this.state = state;
	}
	
	
	public void setCodecSet(boolean codecSet){
		this.codecSet = codecSet;
	}
	
	public void setCdDir(int cdDir){
		this.cdDir = cdDir;
	}
	
	public void setEnclosureEnabled(boolean enclosureEnabled){
		this.enclosureEnabled = enclosureEnabled;
	}
	
	public void setEnclosureMsgsReceived(int enclosureMsgsReceived){
		this.enclosureMsgsReceived = enclosureMsgsReceived;
	}
	
	public void setEndedState(int endedState){
		this.endedState = endedState;
	}
	
	public void setLastStatusCode(int lastStatusCode){
		this.lastStatusCode = lastStatusCode;
	}
	
	
	/**
	 * Clears only the direction flag, ended state, media, hold, held and mute flags, codec and
	 * enclosure flags, start time and peer. callId, state, mediaStatus, role, direction,
	 * connectStart, remoteContact, cdDir, lastStatusCode and enclosureMsgsReceived keep their old
	 * values, so a caller wanting a blank session must set those itself. peer becomes the empty
	 * string, not null.
	 */
	public void reset(){
	
		incoming = false;
		endedState = 0;
		hasMedia = false;
		holdState = false;
		callStart = 0L;
		peer = "";
		held = false;
		muted = false;
		codecSet = false;
		enclosureEnabled = false;
	}
}
