/*
 * Screen for entering a phone number and asking for a verification code. The submit and back
 * listeners each get this activity, and showProgress and dismissProgress give them a spinner. When
 * a child started with request code 10 comes back with RESULT_OK, this activity also returns
 * RESULT_OK and closes, passing the success on to its own caller.
 */
package com.tortatix.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tortatix.R;

public class GetverifycodeActivity extends BaseActivity {
	Context context;
	EditText phoneInput;
	private Button getCodeButton;
	private View backButton;
	private TextView titleText;

	String phoneNumber;
	Handler handler = new GetVerifyCodeHandler(this);
	private ProgressDialog progressDialog;

	private void initTitle() {
		titleText.setText(getString(R.string.txt_verifycode));
	}

	private void bindListeners() {
		backButton.setOnClickListener(new GetVerifyCodeBackListener(this));

		getCodeButton.setOnClickListener(new GetVerifyCodeSubmitListener(this));
	}

	public void showProgress(String message) {
		// Each call builds a new dialog and overwrites the field, so every call should be matched
		// by one dismissProgress.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(message);
		progressDialog.setCanceledOnTouchOutside(false);
		// Back cancels the dialog; touches outside it do not.
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	public void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Clearing the field makes a second call do nothing.
			progressDialog = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10) {
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		setContentView(R.layout.getverifycode);

		phoneInput = (EditText) findViewById(R.id.codeInput);
		getCodeButton = (Button) findViewById(R.id.getCodeButton);
		backButton = findViewById(R.id.leftButton);
		titleText = (TextView) findViewById(R.id.title);

		initTitle();

		bindListeners();
	}

}
