/*
 * Shows the app's alert dialogs, toasts and spinner dialog through static calls from any screen.
 * The two alert helpers build a non-cancelable, single-button dialog that passes the dialog to an
 * optional callback on confirm; they show nothing if the activity is finishing. The toast helper
 * keeps the last toast in a static field, so each new message first cancels the previous one.
 */
package com.tortatix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tortatix.R;

public class DialogUtils {
	
	/**
	 * Only the most recently shown toast is kept, so the cancel in showMessage reaches just that
	 * one.
	 */
	private static Toast mToast = null;
	
	public interface DialogConfirmCallback {
		void onConfirm(DialogInterface dialog);
	}
	
	public static void ShowConfirmDialog(Context context, String msg, final DialogConfirmCallback callback) {
		// The cast requires an Activity; any other Context throws ClassCastException before the
		// dialog is built.
		if (!((Activity)context).isFinishing()) {
			new AlertDialog.Builder(context).setMessage(msg)
			.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// A null callback is allowed; the button then only closes the dialog.
					if (callback != null) {
						callback.onConfirm(dialog);
					}
				}
			}).setCancelable(false).setCancelable(false).show();
		}
	}
	
	public static void ShowNetworkErrorDialog(Context context, final DialogConfirmCallback callback) {
		if (!((Activity)context).isFinishing()) {
			new AlertDialog.Builder(context).setMessage(R.string.network_error)
			.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (callback != null) {
						callback.onConfirm(dialog);
					}
				}
			}).setCancelable(false).show();
		}
	}
	
	public static void showMessage(Context context, String msg) {
		// only one toast is shown at a time
		if (mToast != null) {
			mToast.cancel();
			mToast = null;
		}
		
		
		mToast = new Toast(context);
		View view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.toast_msg, null);
		((TextView)view.findViewById(R.id.msg)).setText(msg);
		
		mToast.setView(view);
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.setDuration(Toast.LENGTH_SHORT);
		mToast.show();
	}
	
	/**
	 * If constructing the dialog throws, null is returned. If a later step throws, the partly
	 * set-up dialog is still returned, so callers should check for null before dismissing.
	 */
	public static ProgressDialog showProgressDlg(Context context, String msg) {
		if (msg == null) {
			msg = context.getString(R.string.handling);
		}
		ProgressDialog progress = null;
		try {
			progress = new ProgressDialog(context);
			progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progress.setMax(100);
			progress.setMessage(msg);
			progress.setCancelable(false);
			progress.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return progress;
	}

}
