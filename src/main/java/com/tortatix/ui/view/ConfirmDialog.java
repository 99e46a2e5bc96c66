/*
 * A three-button dialog built from a caller-supplied layout that shows a message as its title; the
 * first and second buttons call AlbumItemListener's onFirstOption and onSecondOption, and cancel
 * only closes the dialog.
 */
package com.tortatix.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tortatix.R;
import com.tortatix.ui.AlbumItemListener;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

	private TextView titleView = null;
	private Button firstButton = null;
	private Button secondButton = null;
	private Button cancelButton = null;

	Context context = null;
	int layoutId;
	private AlbumItemListener listener;
	private String message;

	public ConfirmDialog(Context context, int themeResId, int layoutId,
			AlbumItemListener listener, String message) {
		super(context, themeResId);
		this.context = context;
		this.layoutId = layoutId;
		this.listener = listener;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The listener runs before dismiss, so it is called while the dialog is still showing.
		case R.id.first_button:
			listener.onFirstOption();
			dismiss();
			break;
		case R.id.second_button:
			listener.onSecondOption();
			dismiss();
			break;
		case R.id.cancel_button:
			dismiss();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		// All four views are bound unconditionally, so the layout must contain the title and all
		// three button ids.
		titleView = (TextView) findViewById(R.id.title);
		firstButton = (Button) findViewById(R.id.first_button);
		secondButton = (Button) findViewById(R.id.second_button);
		cancelButton = (Button) findViewById(R.id.cancel_button);

		titleView.setText(message);
		firstButton.setOnClickListener(this);
		secondButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

}
