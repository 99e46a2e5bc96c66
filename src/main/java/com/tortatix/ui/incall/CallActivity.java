package com.tortatix.ui.incall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tortatix.R;
import com.tortatix.api.ApiHelper;
import com.tortatix.api.MediaState;
import com.tortatix.api.SipCallSession;
import com.tortatix.app.WMApplication;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.ex.RoundImageView;
import com.tortatix.service.CallGiftSender;
import com.tortatix.service.SipService;
import com.tortatix.ui.incall.locker.ScreenLocker;
import com.tortatix.utils.CallsUtils;
import com.tortatix.utils.Log;
import com.tortatix.utils.PreferencesProviderWrapper;
import com.tortatix.utils.keyguard.KeyguardWrapper;

import java.util.Timer;

/**
 * The Class CallActivity.
 */
public class CallActivity extends Activity implements View.OnClickListener, SpeakerChangeListener {

	/** The call state receiver. */
	private BroadcastReceiver callReceiver = new CallStateReceiver(this);

	/** The wake lock. */
	PowerManager.WakeLock wakeLock;

	/** The power manager. */
	private PowerManager powerManager;

	/** The confirm dialog. */
	AlertDialog confirmDialog;

	/** The ring animation drawable. */
	AnimationDrawable ringAnimation;

	/** The avatar image. */
	ImageView avatarImage;
	
	/** The rounded avatar. */
	RoundImageView roundAvatar;
	/** The user info panel. */
	View userInfoView;
	TextView nameText;
	TextView ageText;
	TextView cityText;
	TextView statusText;

	/** The user id. */
	int userId;

	/** The sip user. */
	String sipUser;

	/** The take clicked. */
	private boolean takeClicked;

	/** The reject clicked. */
	private boolean rejectClicked;

	/** The terminate clicked. */
	private boolean terminateClicked;

	/** The context. */
	Context context;

	/** The sip service. */
	SipService sipService;

	/** The Constant TAG. */
	private static final String TAG = "CallActivity";

	// Used to store currently active call
	/** The active call. */
	SipCallSession currentCall;
	/** The active index. */
	int activeIndex;

	// Used to sync access to callSessions
	/** The calls lock. */
	Object callsLock = new Object();
	/** The calls info. */
	SipCallSession[] callSessions = null;

	/** The user info. */
	WMUserInfo userInfo;

	/** The call ui controller. */
	CallUiController callUi;

	/** The call timer. */
	private Chronometer callTimer;

	/** The ignore no call. */
	boolean ignoreNoCall = false;
	/** The manual speaker. */
	private boolean manualSpeaker = false;

	/** The caller id. */
	long callerId = 1;

	/** The callee name. */
	String calleeName;
	/** The call type. */
	int callType;

	/** The keyguard wrapper. */
	private KeyguardWrapper keyguard;

	/** The media state. */
	MediaState mediaState;

	/** The preferences. */
	private PreferencesProviderWrapper preferences;

	/** The info panel. */
	View infoPanel;
	/** The action panel. */
	View actionPanel;

	/** The gift sender. */
	public CallGiftSender giftSender;

	/** The sip connection. */
	private ServiceConnection sipConnection = new CallServiceConnection(this);

	/** The ui message handler. */
	Handler uiHandler = new CallMessageHandler(this);

	// Choose the best active call to display
	/**
	 * Pick best session.
	 * 
	 * @param session
	 *            the session
	 * @param best
	 *            the best
	 * @return the sip call session
	 */
	private SipCallSession pickBestSession(SipCallSession session, SipCallSession best) {
		// Ordering rule: a session that has not ended beats one that has ended, a call not held
		// locally beats one that is held, and among equals the earlier call start wins. A null
		// session leaves best as it is, so nulls in the array are skipped.
		if (session == null) {
			return best;
		}
		if (best == null) {
			best = session;
		} else if (!session.isAfterEnded()) {
			if (best.isAfterEnded()) {
				best = session;
			} else if (!session.isLocalHeld()) {
				// Not end but not held
				if (best.isLocalHeld()) {
					best = session;
				} else if (session.getCallStart() <= best.getCallStart()) {
					best = session;
				}
			}
		}
		return best;
	}

	/**
	 * Connect service.
	 */
	private void connectService() {
		Log.d(TAG, "--connectService");
		PreferencesProviderWrapper pw = new PreferencesProviderWrapper(this);
		Intent intent = new Intent("com.tortatix.service.SipService");
		intent.setPackage(getPackageName());
		if (pw.isValidConnectionForOutgoing()) {
			intent.putExtra("outgoing_activity", getComponentName());
			startService(intent);
		}
		bindService(intent, sipConnection, Context.BIND_AUTO_CREATE);

	}

	/**
	 * Gets the active call info.
	 * 
	 * @return the active call info
	 */
	SipCallSession getActiveCall() {
		SipCallSession activeCall = null;
		// Returns null when callSessions is null or empty. Callers must handle having no active
		// call.
		if (callSessions != null) {
			Log.d(TAG, "--getActiveCallInfo callsInfo.size = " + callSessions.length + "\n");
			for (SipCallSession callSession : callSessions) {
				activeCall = pickBestSession(callSession, activeCall);
			}

		}
		return activeCall;
	}

	/**
	 * Update timer.
	 */
	final void updateTimer() {
		if (currentCall == null) {
			callTimer.stop();
			callTimer.setVisibility(View.VISIBLE);
			return;
		}
		// The base is set before the state switch, so any later start() counts from the connect
		// time and not from now.
		callTimer.setBase(currentCall.getConnectStart());
		switch (currentCall.getCallState()) {
		case 1:
		case 2:
		case 3:
		case 4:
			callTimer.setVisibility(View.GONE);
			break;
		case 0:
		case 6:
			callTimer.stop();
			break;
		// State 5 is the only state that starts the timer, and only while the call is not held
		// locally.
		case 5:
			Log.d(TAG, "we start the timer now ");
			if (currentCall.isLocalHeld()) {
				callTimer.stop();
				callTimer.setVisibility(View.GONE);
			} else {
				callTimer.start();
				callTimer.setVisibility(View.VISIBLE);
				statusText.setText("正在通话");
			}
			break;
		default:
			break;
		}
	}

	
	/**
	 * 延时退出
	 */
	final synchronized void delayedQuit() {
		Log.d(TAG, "delayedQuit");
		// The wake lock is not reference counted, so one release frees it however many times it
		// was acquired.
		if ((wakeLock != null) && (wakeLock.isHeld())) {
			Log.d(TAG, "Releasing wake up lock");
			wakeLock.release();
		}
		callUi.release(0);

		// quitTimer is null once onDestroy has run, so the activity then finishes at once instead
		// of scheduling a 3000 ms delayed quit.
		if (quitTimer != null) {
			quitTimer.schedule(new QuitTimerTask(this), 3000);
		} else {
			// Direct quit if no quit timer set (after call end)
			Log.d(TAG, "quit callactivity 1111");
			finish();
		}
	}

	/**
	 * Quit call screen quickly.
	 */
	final synchronized void quickQuit() {
		Log.d(TAG, "quickQuit");
		if ((wakeLock != null) && (wakeLock.isHeld())) {
			Log.d(TAG, "Releasing wake up lock");
			wakeLock.release();
		}
		callUi.release(0);
		finish();

	}

	/** The quit timer. */
	private Timer quitTimer;

	/** The close dialog receiver. */
	private final BroadcastReceiver closeDialogReceiver = new CloseDialogReceiver(this);

	/** The pending reset. */
	boolean pendingReset;
	/** The poll task. */
	CallCountdownTimer pollTask;

	/**
	 * Reset state.
	 */
	final void resetState() {
		// -1 marks that no call index is active.
		activeIndex = -1;
		pendingReset = false;
	}

	/**
	 * Show status code.
	 * 
	 * @param statusCode
	 *            the status code
	 */
	public void showStatusCode(int statusCode) {
		String msg = CallsUtils.getStringStatusCode(statusCode, this);
		// An empty message means the code has no text, so no toast is shown.
		if (!msg.equals("")) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Perform call action.
	 * 
	 * @param callAction
	 *            the call action (1 terminate, 2 take, 3 reject, 4 hold,
	 *            5 unhold, 8 speaker on, 9 speaker off)
	 * @param callInfo
	 *            the call info
	 */
	public void performCallAction(int callAction, SipCallSession callInfo) {
		// The null and invalid-id checks cover only actions 1, 2 and 3. Actions 4, 5, 8 and 9 go
		// on with a null callInfo because they never read it.
		if (callAction == 2 || callAction == 3 || callAction == 1) {
			if (callInfo == null) {
				Log.e(TAG, "Try to do an action on a null call !!!");
				// With no call, terminate and reject still close the screen. Take just returns and
				// leaves the screen open.
				if (callAction == 1 || callAction == 3) {
					Log.d(TAG, "quit callactivity 3333");
					finish();
				}
				return;
			} else if (callInfo.getCallId() == -1) {
				Log.e(TAG, "Try to do an action on an invalid call !!!");
				finish();
				return;
			}

		}
		// Runs for every action that passes the checks above.
		callUi.restartTimer();

		// Terminate or reject: hang up and leave the screen
		if (callAction == 1 || callAction == 3) {
			try {
				if (false) {
					throw new RemoteException();
				}
				if (sipService != null) {
					Log.d(TAG, "onTrigger TERMINATE_CALL call callId is : " + callInfo.getCallId());
					sipService.hangup(callInfo.getCallId(), 0);
				}
				// Leaves the screen even when the service is not bound, so terminate and reject
				// always end on this screen.
				quickQuit();
			} catch (RemoteException e) {
				Log.e(TAG, "Was not able to call service method", e);
			}
		} else {

			try {
				if (false) {
					throw new RemoteException();
				}
				// Without a bound service, hold, answer and speaker actions do nothing.
				if (sipService == null) {
					return;
				}
				if (callAction == 2) {
					Log.d(TAG, "--------Answer call " + callInfo.getCallId());
					boolean isOnHold = false;
					// This is read before answer() is called, so it reflects the call state when
					// the button was pressed.
					if (callInfo.isBeforeConfirmed()) {
						isOnHold = true;
					}
					sipService.answer(callInfo.getCallId(), 200);

					// If the taken call was not confirmed yet, look at the other confirmed calls
					if (isOnHold) {
						if (callSessions != null) {
							for (SipCallSession tmpCallInfo : callSessions) {
								if (5 == tmpCallInfo.getCallState()) {
									// If the call is not held
									if (!tmpCallInfo.isLocalHeld()) {
										// We do not take care of current call
										if (tmpCallInfo.getCallId() != callInfo.getCallId()) {
											Log.d(TAG, "Hold call " + tmpCallInfo.getCallId() + " but not hold ****** ");
										}
									}
								}
							}
						}
					}

				} else if (callAction == 4) {

					sipService.setHold(true);

				} else if (callAction == 5) {
					sipService.setHold(false);

				} else if (callAction == 8) {
					// If the user asks for speaker mode
					Log.d(TAG, "Manually switch to speaker");
					manualSpeaker = false;
					sipService.setSpeakerphoneOn(true);
				} else if (callAction == 9) {
					// If the user asks to turn speaker off
					Log.d(TAG, "Manually switch to speaker");
					manualSpeaker = false;
					sipService.setSpeakerphoneOn(false);
				}
			} catch (RemoteException e) {
				Log.e(TAG, "Was not able to call service method", e);
			}
		}
	}

	// Adjust speaker possibilities
	/* (non-Javadoc)
	 * @see com.tortatix.ui.incall.SpeakerChangeListener#adjustSpeaker(boolean)
	 */
	@Override
	public void adjustSpeaker(boolean upright) {
		if (!manualSpeaker) {
			return;
		}
		if (sipService == null) {
			return;
		}
		if (upright) {
			// Turn the speaker off if it may be on
			if (mediaState == null || mediaState.isSpeakerphoneOn) {
				try {
					if (false) {
						throw new RemoteException();
					}
					sipService.setSpeakerphoneOn(false);
				} catch (RemoteException e) {
					Log.e(TAG, "Can't run speaker change");
				}
			}
		} else {
			// Turn the speaker on if it may be off
			if (mediaState == null || !mediaState.isSpeakerphoneOn) {
				try {
					if (false) {
						throw new RemoteException();
					}
					sipService.setSpeakerphoneOn(true);
				} catch (RemoteException e) {
					Log.e(TAG, "Can't run speaker change");
				}
			}
		}
	}

	/** The take call button. */
	Button takeCallButton;

	/** The reject button. */
	Button rejectButton;

	/** The terminate button. */
	Button terminateButton;

	/** The speaker button. */
	Button speakerButton;

	/** The ring icon. */
	private ImageView ringIcon;
	
	/**
	 * All calls idle.
	 * 
	 * @return true, if successful
	 */
	@Override
	public boolean allCallsIdle() {
		boolean allOtherAreEnd = true;
		int callCount = 0;
		// Bluetooth SCO, or a speaker not switched on by hand, always reports not idle.
		if ((mediaState != null) && (mediaState.isBluetoothScoOn || (mediaState.isSpeakerphoneOn && !manualSpeaker))) {
			return false;
		}
		if (callSessions == null)
			return false;
		for (SipCallSession callInfo : callSessions) {
			// Any call with video makes the result false, whatever the other calls are.
			if (callInfo.mediaHasVideo()) {
				allOtherAreEnd = false;
				break;
			}
			if (callInfo.isAfterEnded()) {
				continue;
			}
			callCount++;
			int state = callInfo.getCallState();
			boolean callIdle = (state == 5
					|| state == 4
					|| state == 1
					|| (state == 3 && !callInfo.isIncoming()));
			allOtherAreEnd = allOtherAreEnd & callIdle;
		}

		// At least one call that has not ended is needed. For example, one call in state 5 plus
		// one ended call gives a count of 1 and returns true.
		return (callCount != 0) && allOtherAreEnd;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		Log.d(TAG, "Create in call");
		setContentView(R.layout.incall_screen);
		// The launching intent must carry extras. The "callee" and "call_type" values are read
		// without a default.
		Bundle extras = getIntent().getExtras();
		calleeName = extras.getString("callee");
		callerId = extras.getLong("caller", 1);
		callType = extras.getInt("call_type");
		preferences = new PreferencesProviderWrapper(this);
		// Screen management
		powerManager = ((PowerManager) getSystemService(Context.POWER_SERVICE));
		wakeLock = powerManager.newWakeLock((PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
				| PowerManager.ON_AFTER_RELEASE), "com.tortatix.onIncomingCall");
		// One release() in delayedQuit, quickQuit or onDestroy is enough to free the lock.
		wakeLock.setReferenceCounted(false);

		terminateButton = (Button) findViewById(R.id.btn_terminate);
		takeCallButton = (Button) findViewById(R.id.btn_take);
		rejectButton = (Button) findViewById(R.id.btn_reject);
		speakerButton = (Button) findViewById(R.id.btn_speaker);
		callTimer = (Chronometer) findViewById(R.id.callTimer);

		infoPanel = findViewById(R.id.info_panel);
		actionPanel = findViewById(R.id.buttonLayout);
		ringIcon = (ImageView) findViewById(R.id.ring_icon);
		avatarImage = (ImageView)findViewById(R.id.img_user_avatar);
		roundAvatar = (RoundImageView) findViewById(R.id.incall_avatar);
		userInfoView = findViewById(R.id.user_info_layout);
		nameText = (TextView) findViewById(R.id.tv_nickname);
		ageText = (TextView) findViewById(R.id.tv_age);
		cityText = (TextView) findViewById(R.id.tv_city);
		statusText = (TextView) findViewById(R.id.status_text);

		ScreenLocker slider = (ScreenLocker) findViewById(R.id.unlocker_view);
		slider.setActivity(this);

		// Base listener for calls
		registerReceiver(callReceiver, new IntentFilter("com.tortatix.service.CALL_CHANGED"));
		registerReceiver(callReceiver, new IntentFilter("com.tortatix.service.MEDIA_CHANGED"));
		registerReceiver(callReceiver, new IntentFilter("com.tortatix.service.SHOW_SAS"));
		// Listen for close system dialogs intents
		registerReceiver(closeDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

		callUi = new CallUiController(this, this, slider);
		keyguard = KeyguardWrapper.getKeyguardManager(this);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Created once per instance. onDestroy cancels it and sets it to null, which makes
		// delayedQuit finish directly.
		if (quitTimer == null) {
			quitTimer = new Timer("Quit-timer");
		}
		manualSpeaker = false;
		callUi.start();
		terminateButton.setOnClickListener(this);
		takeCallButton.setOnClickListener(this);
		rejectButton.setOnClickListener(this);
		speakerButton.setOnClickListener(this);
		findViewById(R.id.btn_hold).setOnClickListener(this);
		findViewById(R.id.btn_send_gift).setOnClickListener(this);
		connectService();
		giftSender = new CallGiftSender(this);
		if (callType == 1) {
			// Call type 1 requires a "calluserinfo" extra holding a WMUserInfo.
			WMUserInfo calluserinfo = (WMUserInfo) extras.getSerializable("calluserinfo");
			// 显示头像,昵称

			userInfoView.setVisibility(View.VISIBLE);
			roundAvatar.setVisibility(View.VISIBLE);
			nameText.setText(calluserinfo.getNickName() + "");
			ageText.setVisibility(View.VISIBLE);
			cityText.setVisibility(View.VISIBLE);

			ageText.setText(calluserinfo.getAge() + "");
			cityText.setText(calluserinfo.getCity() + "");
			statusText.setText("正在为您接通,请稍等");
			userId = calluserinfo.getUserId();
			Drawable genderIcon = null;
			// Gender 1 picks the nan_big icon and the fallback display options. Any other value
			// picks nv_big and the placeholder options.
			if (calluserinfo.getGender() == 1) {
				genderIcon = context.getResources().getDrawable(R.drawable.nan_big);
			} else {
				genderIcon = context.getResources().getDrawable(R.drawable.nv_big);
			}
			genderIcon.setBounds(0, 0, genderIcon.getMinimumWidth(), genderIcon.getMinimumHeight());
			ageText.setCompoundDrawables(genderIcon, null, null, null);

			if(calluserinfo.getGender() == 1){
				((WMApplication)context.getApplicationContext()).displayImage(calluserinfo.getHttpAvatar(),
						roundAvatar, WMApplication.fallbackDisplayOptions);
				((WMApplication)context.getApplicationContext()).displayImage(calluserinfo.getHttpAvatar(),
						avatarImage, WMApplication.fallbackDisplayOptions);
			}else{
				((WMApplication)context.getApplicationContext()).displayImage(calluserinfo.getHttpAvatar(),
						roundAvatar, WMApplication.placeholderDisplayOptions);
				((WMApplication)context.getApplicationContext()).displayImage(calluserinfo.getHttpAvatar(),
						avatarImage, WMApplication.placeholderDisplayOptions);
			}
		}else if(callType == 2){
			// For call type 2, the user name is parsed from the callee string, and the profile is
			// fetched by name through UserInfoFetcher.
			sipUser = ApiHelper.parseSipContact(calleeName).userName;
			Log.d(TAG, "incoming call from sip user " + sipUser + "====");
			fetchUserInfo();
		}else if(callType == 4){
			ringIcon.setVisibility(View.VISIBLE);
			ringAnimation = (AnimationDrawable) ringIcon.getBackground();
			ringAnimation.start();
			statusText.setText("正在为您拨打,请稍等");
		}else if(callType == 3){
			// For call type 3, the session from the intent seeds callSessions under callsLock, so
			// getActiveCall has a call before the service reports any.
			SipCallSession callInfo = extras.getParcelable("call_info");
			synchronized (callsLock) {
				SipCallSession[] ci = new SipCallSession[1];
				ci[0] = callInfo;
				callSessions = ci;
			}
		}

		// These one-shot flags make each of terminate, take and reject act at most once per
		// activity instance.
		takeClicked = false;
		rejectClicked = false;
		terminateClicked = false;
		resetState();
	}

	/**
	 * Fetch user info.
	 */
	public void fetchUserInfo() {
		new UserInfoFetcher(this, "getInCallUserInfo").start();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onConfigurationChanged(android.content.res.Configuration)
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.d(TAG, "Configuration changed");
		runOnUiThread(new RefreshUiTask(this));
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		if (confirmDialog != null) {
			confirmDialog.dismiss();
		}
		if (quitTimer != null) {
			quitTimer.cancel();
			quitTimer.purge();
			quitTimer = null;
		}
		// unbindService throws if the bind never happened, and that is ignored here.
		try {
			unbindService(sipConnection);
		} catch (Exception e) {
			// Just ignore that
		}
		sipService = null;

		if ((wakeLock != null) && (wakeLock.isHeld())) {
			wakeLock.release();
		}
		// The UI controller started in onCreate is stopped here.
		callUi.stop();
		callUi.release(0);
		try {
			unregisterReceiver(callReceiver);
			unregisterReceiver(closeDialogReceiver);
		} catch (IllegalArgumentException e) {
			// That's the case if not registered (early quit)
		}
		// If exists stop poll background op
		try {
			if (pollTask != null) {
				pollTask.cancel();
			}
		} catch (Exception e) {
			// Nothing to do if exception occurs here
		}
		super.onDestroy();
	}

	/**
	 * Ignores the back button.
	 */
	@Override
	public void onBackPressed() {
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		Log.d(TAG, "Key down : " + keyCode);
		switch (keyCode) {
		// After the dialog is shown, the key falls through to super.onKeyDown. onBackPressed is
		// empty, so only the dialog's confirm button leaves the call.
		case KeyEvent.KEYCODE_BACK: {
			// Ask before leaving the current call
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确定退出当前通话吗？");
			builder.setNegativeButton("取消", null);
			builder.setPositiveButton("确定", new HangupClickListener(this));
			confirmDialog = builder.show();
			break;
		}
		// These keys are consumed so that the system gets no call, end-call or search action
		// during the call.
		case KeyEvent.KEYCODE_CALL:
		case KeyEvent.KEYCODE_ENDCALL:
		case KeyEvent.KEYCODE_SEARCH: {
			return true;
		}

		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_VOLUME_UP: {
			Log.d(TAG, "onKeyDown: Volume button pressed");

			int direction = (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) ? AudioManager.ADJUST_LOWER
					: AudioManager.ADJUST_RAISE;

			SipCallSession callInfo = getActiveCall();

			// With no active call and ignoreNoCall set, the key goes to the default handling
			// instead of the service.
			if (callInfo == null && ignoreNoCall) {
				break;
			}

			try {
				if (sipService != null) {
					if (false) {
						throw new RemoteException();
					}
					// callInfo may be null here when ignoreNoCall is false.
					sipService.adjustVolume(callInfo, direction, AudioManager.FLAG_SHOW_UI);
				}
			} catch (RemoteException e) {
				Log.e(TAG, "Can't adjust volume", e);
			}

			return true;
		}
		}

		return super.onKeyDown(keyCode, event);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyUp(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Log.d(TAG, "Key up : " + keyCode);

		switch (keyCode) {
		// The key-ups that match consumed key-downs are consumed as well, so they do not reach the
		// default handling.
		case KeyEvent.KEYCODE_CALL:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_SEARCH: {
			return true;
		}
		}

		return super.onKeyUp(keyCode, event);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onNewIntent(android.content.Intent)
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		setIntent(intent);
		Log.d(TAG, "New intent is launched");
		super.onNewIntent(intent);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		runOnUiThread(new RefreshUiTask(this));
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		Log.d(TAG, "Start in call");
		super.onStart();
		// The keyguard is unlocked while the screen is visible and locked again in onStop.
		keyguard.unlock();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		super.onStop();
		keyguard.lock();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_terminate) {
			// 挂断
			Log.d(TAG, "onClick TERMINATE_CALL   ############");
			// The flag is set before the action, so repeated taps trigger only one hangup.
			if (!terminateClicked) {
				terminateClicked = true;
				performCallAction(1, getActiveCall());
			}
		} else if (v.getId() == R.id.btn_take) {
			// 接听
			Log.d(TAG, "onClick TAKE_CALL  ############");
			// Until the call is known a tap does nothing, and the next tap still counts.
			if (!takeClicked && currentCall != null) {
				takeClicked = true;
				performCallAction(2, currentCall);
			}
		} else if (v.getId() == R.id.btn_reject) {
			// 拒绝
			Log.d(TAG, "onClick REJECT_CALLL  #############");
			if (!rejectClicked && currentCall != null) {
				rejectClicked = true;
				// Reject applies only to an incoming call that is not yet confirmed. The flag
				// stays set even when it does not apply, so later taps are ignored.
				if (currentCall.isBeforeConfirmed()) {
					if (currentCall.isIncoming()) {
						performCallAction(3, currentCall);
					}
				}
			}
		} else if (v.getId() == R.id.btn_speaker) {
			// 扬声器
			Log.d(TAG, "btn_speaker");
			// The button's selected state mirrors the speaker request: unselected sends speaker on
			// (8), selected sends speaker off (9).
			if (v.isSelected() == false) {
				// 免提开
				Log.d(TAG, "btn_speaker  selected true");
				performCallAction(8, currentCall);
				v.setSelected(true);
			} else {
				Log.d(TAG, "btn_speaker selected false");
				performCallAction(9, currentCall);
				v.setSelected(false);
			}
		} else if (v.getId() == R.id.btn_hold) {
			// 保持
			if (v.isSelected() == false) {
				performCallAction(4, currentCall);
				v.setSelected(true);
			} else {
				performCallAction(5, currentCall);
				v.setSelected(false);
			}
		} else if (v.getId() == R.id.btn_send_gift) {
			// 送礼
			giftSender.sendGift(currentCall);
			finish();
			Log.d(TAG, "quit callactivity 5555");
		}
	}
}
