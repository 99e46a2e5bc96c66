/*
 * Connects CallActivity to the SIP service and then starts the work that depends on its callType.
 * Types 1 and 4 start a CallPrepareThread. Type 2 loads the existing calls and queues a UI refresh
 * and a media-state update on the UI thread.
 */
package com.tortatix.ui.incall;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.tortatix.service.SipServiceBinder;
import com.tortatix.utils.Log;

class CallServiceConnection implements ServiceConnection {

	final CallActivity activity;
	
	CallServiceConnection(CallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The cast works only when the service returns its own SipServiceBinder object, that is,
		// when it runs in the same process.
		SipServiceBinder binder = (SipServiceBinder) service;
		
		this.activity.sipService = binder.getService();
		this.activity.ignoreNoCall = true;
		if ((this.activity.callType == 1) || (this.activity.callType == 4)) {
			new CallPrepareThread(this.activity).prepare(this.activity.callType);
			
		} else if (this.activity.callType == 2) {
			try {
				this.activity.callSessions = this.activity.sipService.getCalls();
				this.activity.runOnUiThread(new RefreshUiTask(this.activity));
				this.activity.runOnUiThread(new MediaStateUpdater(this.activity));
			} catch (RemoteException e) {
				Log.e("CallActivity", "Can't get back the call" , e);
			}
			
		}

	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Clears what onServiceConnected set up.
		this.activity.ignoreNoCall = false;
        this.activity.callSessions = null;
	}

}
