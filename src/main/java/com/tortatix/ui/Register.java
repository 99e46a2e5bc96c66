/*
 * Registration screen built on a countdown base class, which supplies codeButton, handler and
 * startCountdown. onCreate reads the phone number from the launching intent's "phone_num" extra,
 * binds the views, creates the handler and attaches the listener objects. It also registers a
 * receiver for "MSG_android.intent.action.MY_BROADCAST" and starts the countdown. saveAccount
 * turns the phone number and passwordValue into the only stored SIP profile, and saveLoginState
 * marks the user as logged in. onDestroy releases the timer, the account store and the receiver.
 */
package com.tortatix.ui;

import com.tortatix.R;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tortatix.api.ApiHelper;
import com.tortatix.api.SipProfile;
import com.tortatix.app.WMApplication;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.db.AccountStore;
import com.tortatix.ui.activity.CountdownActivity;
import com.tortatix.utils.ClearEditText;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.Log;

import java.util.Timer;
import java.util.UUID;

public class Register extends CountdownActivity{
	ClearEditText codeInput = null;
	ClearEditText passwordInput = null;
	private Button submitButton;
	private RadioGroup genderGroup;
	
	 RadioButton maleRadio;
	 RadioButton femaleRadio;
	 private Button agreeButton;
	
	 private ProgressDialog progressDialog;
		
	
	
	String verifyCode = "";
	String passwordValue = "";
	protected SipProfile sipProfile = null;
	private AccountStore dbHelper;
	Context context;
	
	Timer quitTimer = null;
	
	boolean quitting;
	RegisterReceiver registerReceiver = new RegisterReceiver(this);
	
	private View backButton;
	private TextView titleText;
	
	WMUserInfo userInfo = null;
	/**
	 * Null when the launching intent carries no "phone_num" extra. buildAccount then copies null
	 * straight into the display name and user name.
	 */
	String phoneNumber;
	
	/**
	 * Set to 1 in onCreate before any gender choice is made.
	 */
	int genderType;
	
	/**
	 * Sets the application flag and RESULT_OK, opens MainActivity and finishes. The dialog is
	 * dismissed afterwards because finish only schedules destruction.
	 */
	void enterMainPage(Boolean isLogin) {
		((WMApplication) getApplication()).setEnabled(isLogin);
		Intent intent = new Intent( this, MainActivity.class );
		setResult(RESULT_OK);
		startActivity(intent);
		finish();
		dismissProgress();
		
	}
	
	// generates an instance id when the profile requires one and has none yet
	private void ensureInstanceId(SipProfile acc) {
		// An existing instance id is kept. A new "<urn:uuid:...>" value is only made when the
		// profile asks for one and has none.
		if (acc.useInstanceId == true){
			if(TextUtils.isEmpty(acc.instanceId)){
				acc.instanceId = "<urn:uuid:" + UUID.randomUUID().toString() + ">";
			}
		}
	}
	
	private void bindListeners(){
		backButton.setOnClickListener(new RegisterCloseListener(this));
		// codeButton is inherited and is assigned in onCreate before this runs. Calling this
		// method earlier would throw a NullPointerException on it.
		codeButton.setOnClickListener(new RegisterSendCodeListener(this));
		submitButton.setOnClickListener(new RegisterNextListener(this));
		genderGroup.setOnCheckedChangeListener(new RegisterGenderListener(this));
		agreeButton.setOnClickListener(new RegisterSubmitListener(this));
	}
	
	/**
	 * Deleting first leaves the store holding exactly one account, the one built from the phone
	 * number.
	 */
	final void saveAccount(){
		sipProfile = buildAccount(sipProfile);
		Log.d("Register","saveAccount insert SipProfile");
		dbHelper.deleteAllAccounts();
		dbHelper.addAccount(sipProfile);
	}
	
	/**
	 * Assigns the inherited handler field. onCreate calls this before startCountdown.
	 */
	private void createHandler(){
		handler = new RegisterHandler(this);
	}
	
	/**
	 * Only writes the flag, not "login_id", so the Login screen keeps prefilling whatever id it
	 * saved last. Same "global" file that Splash reads.
	 */
	final void saveLoginState(){
		SharedPreferences preferences = getSharedPreferences("global", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("islogin", true);
		editor.commit();
	}
	
	/**
	 * Fills the given profile in place and returns it. Every address comes from
	 * ConstantUrl.SERVER_IP, in the same layout Login uses, with the phone number as the user.
	 */
	public SipProfile buildAccount(SipProfile account) {
		
		account.displayName = phoneNumber;
		account.accId = "<sip:" + ApiHelper.encodeUser(phoneNumber) + "@" + ConstantUrl.SERVER_IP + ">";
		account.regUri = "sip:" + ConstantUrl.SERVER_IP;
		account.proxies = new String[] {"sip:" + ConstantUrl.SERVER_IP};
		account.realm = "*";
		account.username = phoneNumber;
		account.password = passwordValue;
		account.scheme = "Digest";
		account.dataType = 0;
		account.transport = 1;
		account.active=true;
		ensureInstanceId(account);
		Log.d("Register","buildAccount for SipProfile acc_id: " + account.accId);
		return account;
	}
	
	public void showProgress(String progressInfo){
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		
		progressDialog.setMessage(progressInfo);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	public void dismissProgress(){
		if (progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		sipProfile = new SipProfile();
		setContentView(R.layout.activity_register);
		backButton = findViewById(R.id.object_title_bar_back_button);
		
		titleText = (TextView) findViewById(R.id.object_title_bar_title_text);
		codeInput = (ClearEditText) findViewById(R.id.register_phone_number_edittext);
		codeButton = (TextView) findViewById(R.id.register_verify_code_text);
		passwordInput = (ClearEditText) findViewById(R.id.login_password_edittext);
		submitButton = (Button) findViewById(R.id.register_next_button_text);
		genderGroup = (RadioGroup) findViewById(R.id.register_gender_radiogroup);
		maleRadio = (RadioButton) findViewById(R.id.register_gender_male_radiobutton);
		femaleRadio = (RadioButton) findViewById(R.id.register_gender_female_radiobutton);
		agreeButton = (Button) findViewById(R.id.register_agree_button);
		
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("MSG_android.intent.action.MY_BROADCAST");
		registerReceiver(registerReceiver, intentFilter);
		phoneNumber = getIntent().getStringExtra("phone_num");
		
		
		titleText.setText(getString(R.string.register_title));
		// The password variation combined with the text class masks the typed characters.
		passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|
				InputType.TYPE_CLASS_TEXT);
		createHandler();
		bindListeners();
		dbHelper = new AccountStore(context);

		if (quitTimer == null) {
			quitTimer = new Timer("Quit-timer");
		}
		genderType = 1;
		quitting = false;
		// Runs last, after the views, handler and listeners are set up.
		startCountdown();
	}


	@Override
	protected void onDestroy() {
    	super.onDestroy();
    	if (quitTimer != null) {
    		quitTimer.cancel();
    		quitTimer.purge();
    		quitTimer = null;
    	}
    	
    	if (dbHelper != null) {
    		dbHelper.close();
    	}
    	
    	// Pairs with the registerReceiver call in onCreate.
    	unregisterReceiver(registerReceiver);
	}
	
}
