/*
 * A dialog that shows a caller-supplied layout with a text input and a submit button; on submit it
 * closes and hands the typed text to a CommentSubmitter.
 */
package com.tortatix.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tortatix.R;
import com.tortatix.ui.activity.CommentSubmitter;

public class BottomDialog extends Dialog implements View.OnClickListener {

	private EditText inputView = null;
	private Button submitButton = null;

	Context context = null;
	int layoutId;
	private CommentSubmitter listener;

	public BottomDialog(Context context, int themeResId, int layoutId,
			CommentSubmitter listener) {
		super(context, themeResId);
		this.context = context;
		this.layoutId = layoutId;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Only the submit button is registered with this listener, so its id is the only case
		// handled; the text is passed on as typed, even when empty.
		switch (v.getId()) {
		case R.id.submit_button:
			dismiss();
			String inputText = inputView.getText().toString();
			listener.postComment(inputText);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);

		// Views are bound only when a listener was given, and the supplied layout must contain the
		// input and submit ids.
		if (listener != null) {
			inputView = (EditText) findViewById(R.id.input);
			submitButton = (Button) findViewById(R.id.submit_button);
			submitButton.setOnClickListener(this);
		}
	}
}
