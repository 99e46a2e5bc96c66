/*
 * Shows a read-only profile screen, either for the signed-in user or for another user passed in
 * the launching intent. onCreate binds every view, registers a receiver for the user-info update
 * broadcast, then calls loadUserInfo to fill the views and bindListeners to wire the clicks. The
 * views must be bound before loadUserInfo runs, because it writes to them directly. The record
 * button leads to playRecord, which creates one SoundPlayer and one pair of media listeners on
 * first use and reuses them afterwards. onDestroy releases that player and unregisters the
 * receiver.
 */
package com.tortatix.ui.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortatix.R;
import com.tortatix.app.WMApplication;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.ex.RoundCornerImageView;
import com.tortatix.ui.async.SoundPlayer;

public class MyInfo extends BaseActivity {
	
	/**
	 * Set to this in onCreate before loadUserInfo runs, because loadUserInfo reads string
	 * resources through it.
	 */
	Context context;	
	private ImageView backButton;
	private ImageView selfBadge;
	private RoundCornerImageView avatarView;	
	private TextView titleView;
	private TextView nicknameView;
	private TextView nicknameSubView;
	private TextView tortatixIdView;
	private TextView signatureView;
	private TextView ageView;	
	private TextView genderView;
	private TextView cityView;
	private TextView professionView;
	private TextView emotionView;
	private TextView callMinutesView;
	Button playRecordButton;
	WMUserInfo userInfo;
	SoundPlayer recordPlayer;	
	private MediaPlayer.OnPreparedListener preparedListener;	
	private MediaPlayer.OnCompletionListener completionListener;	
	
	/**
	 * Created with a reference to this activity when the object is built. It is registered in
	 * onCreate and unregistered in onDestroy, so the two calls must stay paired.
	 */
	private InfoUpdateReceiver userInfoReceiver = new InfoUpdateReceiver(this);
	
	/*
	 * 加载显示用户信息
	 */
	final void loadUserInfo() {
		
		// The extra defaults to true, so a launch without it shows the signed-in user from the
		// application object. Only an explicit false reads the other user from the "calluserinfo"
		// serializable extra.
		Boolean selfView = Boolean.valueOf(getIntent().getBooleanExtra("isfromMainpage",true));
		if (selfView) {
			userInfo = ((WMApplication) this.getApplication()).getUserInfo();  //显示个人资料
		} else {
			Bundle userInfoBundle = getIntent().getExtras();
			userInfo = (WMUserInfo)userInfoBundle.getSerializable("calluserinfo");  //显示对方资料
		}
		
		if (userInfo != null) {
			// onCreate already made the badge visible for every profile. Here it only gets its
			// image, and only when the shown user id equals the application's current user id.
			if (userInfo.getUserId() == ((WMApplication) this.getApplication()).getUserId()) {
				selfBadge.setVisibility(View.VISIBLE);
				selfBadge.setImageResource(2130837627);
			}
			
			nicknameView.setText(userInfo.getNickName());
			tortatixIdView.setText("玩美号： " + userInfo.getTortaTixId());
			signatureView.setText(userInfo.getSignature());
			
			nicknameSubView.setText(userInfo.getNickName());
			cityView.setText(userInfo.getCity());
			professionView.setText(userInfo.getProfession());
			
			// Codes 0 to 4 each pick a string resource. Any other value leaves the view with its
			// layout text.
			switch (userInfo.getEmotion()) {  //显示用户的感情状态
			case 0:
				emotionView.setText(2131034735);
				break;
			case 1:
				emotionView.setText(2131034736);
				break;
			case 2:
				emotionView.setText(2131034737);
				break;
			case 3:
				emotionView.setText(2131034738);
				break;
			case 4:
				emotionView.setText(2131034653);
				break;
			}
			
			// Integer division truncates, so a value of 150 shows 2 and anything below 60 shows 0
			// before the minutes suffix.
			int callMinutes = userInfo.getLeftCallTime()/60;
			callMinutesView.setText(new StringBuilder().append(callMinutes).append("分钟").toString());
			
			// Gender 1 gets one label and the fallback display options for the avatar. Every other
			// value, including 0, gets the other label and the placeholder options.
			if (userInfo.getGender() == 1) {  //显示用户的性别，加载头像
				genderView.setText(context.getString(2131034650));				
				((WMApplication) getApplication()).displayImage(userInfo.getHttpAvatar(), avatarView, 
						WMApplication.fallbackDisplayOptions);
			} else { //在此添在默认头像
				genderView.setText(context.getString(2131034651));
				((WMApplication) getApplication()).displayImage(userInfo.getHttpAvatar(), avatarView, 
						WMApplication.placeholderDisplayOptions);
			}
			
			ageView.setText(String.valueOf(userInfo.getAge()));
			// The button is only ever made visible here and never hidden, so an empty record URL
			// leaves it as the layout set it.
			if (!userInfo.getHttpRecord().equals("")) {
				playRecordButton.setVisibility(View.VISIBLE);
			}			
		}
	}	
	
	/*
	 * 为各元素添加监听器
	 */
	private void bindListeners() {
		playRecordButton.setOnClickListener(new InfoReloadListener(this));	
		backButton.setOnClickListener(new InfoCloseListener(this));
		selfBadge.setOnClickListener(new InfoEditListener(this));
	}
	

	/**
	 * Does nothing when the record URL is empty. The player and both listeners are kept in fields,
	 * so repeated presses call initPlayer on the same SoundPlayer with the same listener objects.
	 */
	final void playRecord() {
		if (!userInfo.getHttpRecord().equals("")) {
			if (this.recordPlayer == null) {
				this.recordPlayer = new SoundPlayer();
			}			
			if (this.preparedListener == null) {
				this.preparedListener = new InfoPreparedListener(this);
			}
			
			if (this.completionListener == null) {
				this.completionListener = new InfoCompletionListener(this);
			}	
			this.recordPlayer.initPlayer(userInfo.getHttpRecord(), this.preparedListener, this.completionListener);
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(2130903113);		//设置ContentView		
		titleView = (TextView) findViewById(R.id.bar_title); //获取各控件
		titleView.setText("个人信息");
		backButton = (ImageView) findViewById(R.id.iv_back);
		selfBadge = (ImageView) findViewById(R.id.iv_fav_check);
		// The badge is visible for every profile, not only the user's own.
		selfBadge.setVisibility(View.VISIBLE);
		avatarView = (RoundCornerImageView) findViewById(R.id.iv_avatar);
		avatarView.setBackgroundColor(Color.TRANSPARENT);		
		nicknameView = (TextView) findViewById(R.id.tv_nickname);
		tortatixIdView = (TextView) findViewById(R.id.tv_tortatix_id);
		signatureView = (TextView) findViewById(R.id.tv_signature);
		nicknameSubView = (TextView) findViewById(R.id.tv_nickname_sub);		
		genderView = (TextView) findViewById(R.id.tv_gender);
		ageView = (TextView) findViewById(R.id.tv_age);
		cityView = (TextView) findViewById(R.id.tv_city);
		professionView = (TextView) findViewById(R.id.tv_profession);
		emotionView = (TextView) findViewById(R.id.tv_emotion);
		callMinutesView = (TextView) findViewById(R.id.tv_call_minutes);
		playRecordButton = (Button) findViewById(R.id.btn_play_record);
		
		IntentFilter userFilter = new IntentFilter();
		userFilter.addAction("MSG_android.intent.action.UPDATEUSRINFO");
		// The receiver must be registered before loadUserInfo, and it is undone in onDestroy.
		registerReceiver(userInfoReceiver, userFilter);
		loadUserInfo();  //显示用户信息
		bindListeners(); //监听器
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player exists only if playRecord ran. Nulling it after release keeps the field from
		// holding a released player.
		if (this.recordPlayer != null) {
			this.recordPlayer.release();
			this.recordPlayer = null;
		}			
		unregisterReceiver(userInfoReceiver);
	}
		
	/*
	 * 按返回键关闭Activity
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back clears the playing flag and finishes. False is returned for every key, including
		// back, so no key is reported as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.recordPlayer != null) {
				this.recordPlayer.setPlayingStatus(false);
			}			
			finish();
		}
		
		return false;
	}	
}
