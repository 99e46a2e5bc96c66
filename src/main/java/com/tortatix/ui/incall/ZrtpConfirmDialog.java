/*
 * Shows a yes/no dialog asking the user to confirm a call's ZRTP SAS and, on yes, asks the SIP
 * service to confirm it for that call's id. The same object is the Runnable that CallStateReceiver
 * queues with runOnUiThread to build the dialog, and the click listener for both buttons.
 */
package com.tortatix.ui.incall;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.RemoteException;

import com.tortatix.R;
import com.tortatix.api.SipCallSession;
import com.tortatix.utils.Log;

class ZrtpConfirmDialog implements DialogInterface.OnClickListener, Runnable {

	private SipCallSession session;
	private String sas;
	final CallActivity activity;

	public ZrtpConfirmDialog(CallActivity activity, SipCallSession session, String sas) {
		this.activity = activity;
		this.session = session;
		this.sas = sas;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			Log.d("CallActivity", "ZRTP confirmed");
			// Without a connected service, nothing is confirmed. A RemoteException is only logged,
			// and the dialog is still dismissed.
			if (this.activity.sipService != null) {
				try {
					this.activity.sipService.confirmZrtpSas(session.getCallId());
				} catch (RemoteException e) {
					Log.e("CallActivity", "Error while calling service", e);
				}
				dialog.dismiss();
			}

		} else if (which == DialogInterface.BUTTON_NEGATIVE) {

			dialog.dismiss();

		}

	}

	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		Resources r = this.activity.getResources();
		builder.setTitle("ZRTP supported by remote party");
		builder.setMessage("Do you confirm the SAS : " + sas);
		builder.setPositiveButton(r.getString(R.string.yes), this);
		builder.setNegativeButton(r.getString(R.string.no), this);
		builder.create().show();
	}

}
