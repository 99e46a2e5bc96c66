/*
 * Shows the signed-in user's avatar, nickname and id, plus entries to other personal pages and a
 * logout button. onCreateView builds the view only once, guarded by initialized; later calls hand
 * back the same rootView after detaching it from its old parent. A broadcast receiver registered
 * on that first build lets refreshUserInfo redraw the header when user info changes, and onDestroy
 * unregisters it. Each click listener receives this fragment so it can call back into it, for
 * example showLogoutDialog.
 */
package com.tortatix.ui.activity;

import com.tortatix.R;

import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.ex.RoundCornerImageView;

public class HomePage extends Fragment {

	/**
	 * The host activity, captured on the first onCreateView; showLogoutDialog and refreshUserInfo
	 * use it, so neither may run before that.
	 */
	Context								context;
	private View						rootView;

	/**
	 * Public and set only after the first build completes; while it stays true, onCreateView
	 * reuses rootView instead of inflating again.
	 */
	public boolean						initialized	= false;

	private View						profileItem, myPageItem, myFollowItem, myFansItem,
			callPriceItem, myWalletItem, recordTestItem, settingsItem;
	private RoundCornerImageView		avatarView;
	private TextView					nicknameView, userIdView;
	private Button						logoutButton;
	/**
	 * Registered on the first onCreateView and unregistered in onDestroy(); registering it a second time
	 * would deliver each broadcast twice.
	 */
	private UserInfoReceiver	receiver	= new UserInfoReceiver(this);

	// 绑定事件处理集
	private void bindClickListeners() {
		// Runs after onCreateView has looked up every item view; a view missing from the layout
		// would be null and throw here.
		profileItem.setOnClickListener(new ProfileClickListener(this));
		myPageItem.setOnClickListener(new MyPageClickListener(this));
		myFollowItem.setOnClickListener(new MyFollowClickListener(this));
		myFansItem.setOnClickListener(new MyFansClickListener(this));
		callPriceItem.setOnClickListener(new CallPriceClickListener(this));
		myWalletItem.setOnClickListener(new MyWalletClickListener(this));
		recordTestItem.setOnClickListener(new RecordTestClickListener(this));
		settingsItem.setOnClickListener(new SettingsPageClickListener(this));
		logoutButton.setOnClickListener(new LogoutClickListener(this));
	}

	// 显示退出对话框
	final void showLogoutDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("");
		builder.setMessage("你是否要退出登录?");
		// Both buttons hand this fragment to their listeners, so the actual logout runs in the
		// confirm listener, not in this method.
		builder.setPositiveButton("确定", new LogoutConfirmListener(this))
				.setNegativeButton("取消", new LogoutCancelListener(this));
		builder.show();
	}

	// 更新用户信息
	final void refreshUserInfo() {
		// Reads the user info held on the application object; a null result would throw at
		// getGender.
		WMUserInfo uinfo = ((WMApplication) context.getApplicationContext())
				.getUserInfo();
		// Gender 1 uses fallbackDisplayOptions and any other value placeholderDisplayOptions, so
		// the same avatar URL is loaded with different display options.
		if (uinfo.getGender() == 1)
			((WMApplication) context.getApplicationContext()).displayImage(
					uinfo.getHttpAvatar(), avatarView, WMApplication.fallbackDisplayOptions);
		else
			((WMApplication) context.getApplicationContext()).displayImage(
					uinfo.getHttpAvatar(), avatarView, WMApplication.placeholderDisplayOptions);
		nicknameView.setText(uinfo.getNickName());
		userIdView.setText("玩美号： " + uinfo.getTortaTixId());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (!initialized) {
			context = getActivity();
			// Inflated with a null parent so nothing is attached here; the caller attaches the
			// returned view.
			rootView = inflater
					.inflate(R.layout.view_personal_center, null);
			avatarView = (RoundCornerImageView) rootView.findViewById(R.id.avatar);
			avatarView.setBackgroundColor(Color.TRANSPARENT);
			nicknameView = (TextView) rootView.findViewById(R.id.name);
			userIdView = (TextView) rootView.findViewById(R.id.userid);
			logoutButton = (Button) rootView.findViewById(R.id.logout_btn);

			profileItem = rootView.findViewById(R.id.profile_page);
			myPageItem = rootView.findViewById(R.id.my_wallet);
			myFollowItem = rootView.findViewById(R.id.my_card_surface);
			myFansItem = rootView.findViewById(R.id.my_followers);
			callPriceItem = rootView.findViewById(R.id.my_fans);
			myWalletItem = rootView.findViewById(R.id.message);
			recordTestItem = rootView.findViewById(R.id.settings);
			settingsItem = rootView.findViewById(R.id.about);
			IntentFilter filter = new IntentFilter();
			filter.addAction("MSG_android.intent.action.UPDATEUSRINFO");
			// Registered on the activity rather than the fragment, so onDestroy must unregister it
			// through getActivity() as well.
			getActivity().registerReceiver(receiver, filter);

			// Fills the header once from the current user info; later changes arrive through the
			// receiver's broadcast.
			refreshUserInfo();

			bindClickListeners();

			initialized = true;
		} else {
			// The cached rootView can still sit in the container from the previous view creation,
			// and adding a view that already has a parent throws, so the parent's children are
			// cleared first.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeAllViewsInLayout();
			}
		}

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(receiver);
	}
}
