/*
 * Applies the results posted by CallPrepareThread and UserInfoFetcher to CallActivity on the
 * thread that created this handler. Depending on the ConstantWhat code it handles error codes,
 * starts calls, fills in the remote user's profile, or closes the activity. Senders put an
 * optional errorcode in the message Bundle and, for a profile success, a WMUserInfo in obj. The
 * background threads only post messages, and every change to views happens here.
 */
package com.tortatix.ui.incall;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;
import android.widget.Toast;

import com.tortatix.R;
import com.tortatix.app.WMApplication;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.ConstantWhat;
import com.tortatix.utils.Log;

class CallMessageHandler extends Handler {

	final CallActivity activity;

    CallMessageHandler(CallActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

		case ConstantWhat.GET_ERROR:
	    	int code =  msg.getData().getInt("errorcode");
	    	
	    	// Codes 102 to 104 force a logout and leave the activity open. Any other code shows a
	    	// toast and closes the activity. That includes a missing code, because getInt returns
	    	// 0 for an absent key.
	    	if(code>=102 && code<=104)
	    		((WMApplication)this.activity.context.getApplicationContext()).forceLogout();
	    	else{
	    		//错误处理
	    		//不能从服务器获取信息时的处理
	    		Toast.makeText(this.activity.context, "error", Toast.LENGTH_SHORT).show();
	    		this.activity.finish();
	    		Log.d("CallActivity", "quit callactivity 7777");		
	    		return;
	    	}
			break;
		case ConstantWhat.GET_RANDOM_CALLEE:
			try {
				Log.d("CallActivity", "--makerandomCall");

                // Dials the fetched user's SIP name at the server address, for example "abc"
                // followed by "@" and SERVER_IP.
                this.activity.ringAnimation.stop();
                this.activity.resetState();
				this.activity.sipService.makeCall(this.activity.userInfo.getSipUserName() + "@" + ConstantUrl.SERVER_IP);

			} catch (RemoteException e) {
				e.printStackTrace();
			}
			break;
		case ConstantWhat.GET_INCALL_USERINFO_SUCCESS:
			
			// UserInfoFetcher puts the WMUserInfo here. Concatenating with "" turns null or
			// numeric fields into text.
			WMUserInfo userInfo = (WMUserInfo) msg.obj;
			this.activity.userInfoView.setVisibility(View.VISIBLE);
			
			this.activity.roundAvatar.setVisibility(View.VISIBLE);
			this.activity.nameText.setText(userInfo.getNickName() + "");
			this.activity.ageText.setVisibility(View.VISIBLE);
			this.activity.cityText.setVisibility(View.VISIBLE);
			this.activity.ageText.setText(userInfo.getAge()+"");
			this.activity.cityText.setText(userInfo.getCity() + "");
			
			int genderId;
			// Gender 1 gets the male icon; any other value, 0 included, gets the female icon.
			if(userInfo.getGender()==1)
				genderId = R.drawable.male;
			else
				genderId = R.drawable.female;
			
			Drawable img=this.activity.context.getResources().getDrawable(genderId);

			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight()); // 设置边界
			this.activity.ageText.setCompoundDrawables(img, null, null, null);// 设置是在Button哪个部位显示图片 
			
			// The same gender split chooses the image options for both avatar views:
			// fallbackDisplayOptions for 1, placeholderDisplayOptions otherwise.
			if(userInfo.getGender()==1){
				((WMApplication)this.activity.context.getApplicationContext()).displayImage(userInfo.getHttpAvatar(), this.activity.roundAvatar, WMApplication.fallbackDisplayOptions);
				((WMApplication)this.activity.context.getApplicationContext()).displayImage(userInfo.getHttpAvatar(), this.activity.avatarImage, WMApplication.fallbackDisplayOptions);
			}else{
				((WMApplication)this.activity.context.getApplicationContext()).displayImage(userInfo.getHttpAvatar(), this.activity.roundAvatar, WMApplication.placeholderDisplayOptions);
				((WMApplication)this.activity.context.getApplicationContext()).displayImage(userInfo.getHttpAvatar(), this.activity.avatarImage, WMApplication.placeholderDisplayOptions);
			}

			break;

		case ConstantWhat.GET_INCALL_USERINFO_FAIL: {
	    	int errorcode =  msg.getData().getInt("errorcode");
	    	// Only codes 102 to 104 lead to any action; other failures leave the views unchanged.
	    	if(errorcode>=102 && errorcode<=104)
	    		((WMApplication)this.activity.context.getApplicationContext()).forceLogout();
	    	//获取incall的userinfo失败的处理
			//捕获服务器返回的错误
			
			break;
		}
		case ConstantWhat.GET_MAX_CALL_TIME:
            try {

                Log.d("CallActivity", "--makeCall");
                // CallPrepareThread posts this for callType 1, so the call to activity.calleeName
                // is placed on this handler's thread.
                this.activity.resetState();
                this.activity.sipService.makeCall(this.activity.calleeName);

            } catch (RemoteException e1) {
                e1.printStackTrace();
            }
			break;
		case ConstantWhat.GET_NO_TIME:
			// The activity is closed right after the toast.
			Toast.makeText(this.activity.context, "no time", Toast.LENGTH_SHORT).show();
			this.activity.finish();
    		Log.d("CallActivity", "quit callactivity 6666");		
    		return;
		}

	
	}
}
