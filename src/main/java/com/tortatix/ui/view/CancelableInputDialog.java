/*
 * A dialog with a text input and cancel and submit buttons, built from a caller-supplied layout;
 * cancel just closes it, while submit closes it and passes the typed text to an
 * AlbumItemListener's onInputConfirmed.
 */
package com.tortatix.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tortatix.R;
import com.tortatix.ui.AlbumItemListener;

public class CancelableInputDialog extends Dialog implements View.OnClickListener {

	private EditText inputView = null;
	private Button cancelButton = null;
	private Button submitButton = null;

	Context context = null;
	int layoutId;
	private AlbumItemListener listener;

	public CancelableInputDialog(Context context, int themeResId,
			int layoutId, AlbumItemListener listener) {
		super(context, themeResId);
		this.context = context;
		this.layoutId = layoutId;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Cancel closes the dialog without notifying the listener.
		case R.id.cancel_input_button:
			dismiss();
			break;
		case R.id.submit_button:
			dismiss();
			String inputText = inputView.getText().toString();
			listener.onInputConfirmed(inputText);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		// All three views are bound unconditionally, so the supplied layout must provide the
		// cancel, submit and input ids.
		cancelButton = (Button) findViewById(R.id.cancel_input_button);
		submitButton = (Button) findViewById(R.id.submit_button);
		inputView = (EditText) findViewById(R.id.input);

		cancelButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
}
