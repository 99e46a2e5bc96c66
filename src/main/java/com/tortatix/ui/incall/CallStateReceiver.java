/*
 * Receives the SIP service's broadcasts and mirrors them into CallActivity. A call change reloads
 * activity.callSessions and queues a RefreshUiTask. A media change queues MediaStateUpdater only
 * when the new MediaState differs from activity.mediaState. A SAS broadcast shows a
 * ZrtpConfirmDialog. The first two actions do nothing until the service connection has set
 * sipService, and they update shared fields while holding activity.callsLock.
 */
package com.tortatix.ui.incall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.tortatix.api.MediaState;
import com.tortatix.api.SipCallSession;
import com.tortatix.utils.Log;

class CallStateReceiver extends BroadcastReceiver {

	final CallActivity activity;

    CallStateReceiver(CallActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // The intent must carry an action, since equals is called on it.
        if(action.equals("com.tortatix.service.CALL_CHANGED")) {
            if (activity.sipService != null) {
                try {
                    // The lock is held while the session list is replaced and the refresh is
                    // queued.
                    synchronized(activity.callsLock) {
                        Log.d("CallActivity", "--------ACTION_SIP_CALL_CHANGED");
                        activity.callSessions = activity.sipService.getCalls();
                        activity.runOnUiThread(new RefreshUiTask(activity));
                    }
                } catch (RemoteException e) {
                    Log.e("CallActivity", "Not able to retrieve calls");
                }
            }

        } else if(action.equals("com.tortatix.service.MEDIA_CHANGED")) {
            if (activity.sipService != null) {
                try {
                    MediaState newMediaState = activity.sipService.getCurrentMediaState();
                    Log.d("CallActivity", "Media update ...." + newMediaState.audioState);
                    synchronized(activity.callsLock) {
                        // Identical repeated media broadcasts leave mediaState unchanged and queue
                        // no update.
                        if( ! newMediaState.equals(activity.mediaState)) {
                            activity.mediaState = newMediaState;
                            activity.runOnUiThread(new MediaStateUpdater(activity));
                        }
                    }
                } catch (RemoteException e) {
                    Log.e("CallActivity", "Can't get the media state ", e);
                }
            }
        } else if(action.equals("com.tortatix.service.SHOW_SAS")) {
            // call_info names the call whose SAS is shown, and the SAS text arrives in
            // EXTRA_SUBJECT. This path does not need sipService until the user confirms.
            SipCallSession s = intent.getParcelableExtra("call_info");
            String remoteSas = intent.getStringExtra(Intent.EXTRA_SUBJECT);
            activity.runOnUiThread(new ZrtpConfirmDialog(activity, s, remoteSas));
        }

    }
}
