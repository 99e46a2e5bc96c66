package com.tortatix.ui.incall;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.tortatix.service.SipServiceBinder;
import com.tortatix.utils.Log;

class CallServiceConnection implements ServiceConnection {

	final CallActivity activity;
	
	CallServiceConnection(CallActivity activity0) {
		this.activity = activity0;
	}

	@Override
	public void onServiceConnected(ComponentName arg0, IBinder arg1) {
		SipServiceBinder binder = (SipServiceBinder) arg1;
		
		this.activity.sipService = binder.getService();
		this.activity.ignoreNoCall = true;
		if ((this.activity.callType == 1) || (this.activity.callType == 4)) {
			CallPrepareThread thread = new CallPrepareThread(this.activity);
            thread.prepare(this.activity.callType);
			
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
	public void onServiceDisconnected(ComponentName arg0) {
		this.activity.ignoreNoCall = false;
        this.activity.callSessions = null;
	}

}
