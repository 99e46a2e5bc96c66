/*
 * Login screen. onCreate binds the views, registers a receiver for the
 * "MSG_android.intent.action.MY_BROADCAST" action and prefills the account field with the last
 * saved login id. It then attaches listener objects that take this activity as their argument.
 * saveAccount turns accountId and passwordValue into a SIP profile and makes it the only stored
 * account. saveLoginState writes the "islogin" flag and the login id to the "global" preferences,
 * and Splash reads that flag at start-up. enterMainPage opens MainActivity and closes this screen.
 * onDestroy releases the timer, the account store and the receiver.
 */
package com.tortatix.ui;

import com.tortatix.R;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tortatix.api.ApiHelper;
import com.tortatix.api.SipProfile;
import com.tortatix.app.WMApplication;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.db.AccountStore;
import com.tortatix.ui.activity.BaseActivity;
import com.tortatix.utils.ClearEditText;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.Log;

import java.util.Timer;
import java.util.UUID;

public class Login extends BaseActivity{
	ClearEditText accountInput = null;
	ClearEditText passwordInput = null;
	private Button loginButton;
	private TextView registerLink;
	private Button qqLoginButton;
	private ProgressDialog progressDialog;
	
	
	String accountId = "";
	String loginId = "";
	String passwordValue = "";
	String nickname = "";
	protected SipProfile sipProfile = null;
	private AccountStore dbHelper;
	Context context;
	
	Timer quitTimer = null;
	boolean quitting;
	/**
	 * Static, so one value is shared by every Login instance in the process and outlives any
	 * single screen.
	 */
	static boolean qqLoginClicked = false;
	int loginType;
	/**
	 * Both are built during field initialisation with a reference to this activity, so they exist
	 * before onCreate runs.
	 */
	LoginReceiver loginReceiver = new LoginReceiver(this);
	Handler handler = new LoginHandler(this);
	
	private View backButton;
	private TextView titleText;
	
	
	String openId = null;
	WMUserInfo userInfo = null;
	
	String figureUrl;
	String gender;
	
	/**
	 * Marks the application enabled or disabled with the flag, and sets RESULT_OK so a caller that
	 * opened Login for a result sees success. It then starts MainActivity and finishes.
	 * dismissProgress still runs after finish because finish only schedules destruction.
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
		// An instance id already present is kept. A new one is only made when the profile asks for
		// one and its field is empty, in the form "<urn:uuid:" + random UUID + ">".
		if (acc.useInstanceId == true){
			if(TextUtils.isEmpty(acc.instanceId)){
				acc.instanceId = "<urn:uuid:" + UUID.randomUUID().toString() + ">";
			}
		}
	}
	
	private void bindListeners(){
		backButton.setOnClickListener(new LoginCloseListener(this));
		loginButton.setOnClickListener(new LoginButtonListener(this));
		registerLink.setOnClickListener(new LoginVerifyCodeListener(this));
		qqLoginButton.setOnClickListener(new QqLoginClickListener(this));
	}
	
	/**
	 * The delete runs before the insert so the store holds exactly one account afterwards, the one
	 * built from the current input.
	 */
	final void saveAccount(){
		sipProfile = buildAccount(sipProfile);
		Log.d("Login","saveAccount insert SipProfile");
		dbHelper.deleteAllAccounts();
		dbHelper.addAccount(sipProfile);
	}
	
	final void saveLoginState(){
		// Uses the same "global" file and mode that Splash reads, so the flag written here decides
		// whether the next launch counts as logged in.
		SharedPreferences preferences = getSharedPreferences("global", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("islogin", true);
		editor.putString("login_id", loginId);
		editor.commit();
	}
	
	/**
	 * Yields the empty string when no id was ever saved, which leaves the account field blank.
	 */
	private void loadLoginId() {
		SharedPreferences preferences = getSharedPreferences("global", Context.MODE_MULTI_PROCESS);
		loginId = preferences.getString("login_id", "");
	}
	
	/**
	 * Fills the given profile in place and returns that same object. Every address comes from
	 * ConstantUrl.SERVER_IP. accId wraps the encoded user and the server in "<sip:...@...>", while
	 * regUri and the only proxy are "sip:" plus the server. The user name and password are the raw
	 * field values.
	 */
	public SipProfile buildAccount(SipProfile account) {
		
		account.displayName = accountId;
		account.accId = "<sip:" + ApiHelper.encodeUser(accountId) + "@" + ConstantUrl.SERVER_IP + ">";
		account.regUri = "sip:" + ConstantUrl.SERVER_IP;
		account.proxies = new String[] {"sip:" + ConstantUrl.SERVER_IP};
		account.realm = "*";
		account.username = accountId;
		account.password = passwordValue;
		account.scheme = "Digest";
		account.dataType = 0;
		account.transport = 1;
		account.active=true;
		ensureInstanceId(account);
		Log.d("Login","buildAccount for SipProfile acc_id: " + account.accId);
		return account;
	}
	
	/**
	 * Each call builds a new dialog and replaces the stored reference. Because the dialog is not
	 * cancelable, the back key cannot close it, so a matching dismissProgress call is required.
	 */
	public void showProgress(String progressInfo){
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		
		progressDialog.setMessage(progressInfo);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	/**
	 * The null check and reset make repeated calls harmless.
	 */
	public void dismissProgress(){
		if (progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);    			
			// When the screen opened with request code 10 reports success, Login also finishes
			// with RESULT_OK, passing the success on to its own caller.
			if (requestCode == 10 && resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		sipProfile = new SipProfile();
		setContentView(R.layout.activity_login);
		backButton = findViewById(R.id.object_title_bar_back_button);
		
		titleText = (TextView) findViewById(R.id.object_title_bar_title_text);
		loginButton = (Button) findViewById(R.id.login_button_text);
		accountInput = (ClearEditText) findViewById(R.id.login_account_edittext);
		passwordInput = (ClearEditText) findViewById(R.id.login_password_edittext);
		qqLoginButton = (Button) findViewById(R.id.login_clear_text);
		registerLink = (TextView) findViewById(R.id.register_textview);
		IntentFilter intentFilter = new IntentFilter();
		// The action string must match exactly what the sender broadcasts, or loginReceiver never
		// fires.
		intentFilter.addAction("MSG_android.intent.action.MY_BROADCAST");
		registerReceiver(loginReceiver, intentFilter);
		
		// Runs before setText, so the field shows the stored id or nothing.
		loadLoginId();
		accountInput.setText(loginId);
		titleText.setText(getString(R.string.login_title));
		bindListeners();
		dbHelper = new AccountStore(context);

		// The timer is only created when absent and is released again in onDestroy.
		if (quitTimer == null) {
			quitTimer = new Timer("Quit-timer");
		}
		quitting = false;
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
    	unregisterReceiver(loginReceiver);
	}
	
}
