/*
 * Opens a comment entry screen as a full-width window anchored to the bottom of the screen, with a
 * text field and a submit button whose click handling lives in CommentBackClickListener.
 */
package com.tortatix.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.tortatix.R;

/**
 * 发布评论
 */
public class PublishComment extends BaseActivity {
	private Context context;

	private EditText commentInput;

	private Button submitButton;

	private void bindListeners() {
		submitButton.setOnClickListener(new CommentBackClickListener(this));

		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_publish_comment);
		commentInput = (EditText) findViewById(R.id.comment_input);
		submitButton = (Button) findViewById(R.id.public_submit_button);
		// Changing the window's layout attributes after setContentView widens the window to the
		// screen and anchors it at the bottom.
		WindowManager.LayoutParams p = getWindow().getAttributes();
		p.width = WindowManager.LayoutParams.MATCH_PARENT;
		p.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(p);
		bindListeners();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}
}
