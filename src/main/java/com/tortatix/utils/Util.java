/*
 * Static helpers with no shared state: string constants naming broadcast actions, a routine that
 * replaces an ActionBar's plain title with an inflated custom layout, and checks on user input.
 * customActionBarTitle inflates the layout, attaches it to the bar and hands back its title,
 * back-icon and right-menu views in an ActionBarCustomView holder. getAge derives an age from the
 * year of a birthday string, while isEMail and isMobileNO make a cheap length test before a full
 * regular-expression match.
 */
package com.tortatix.utils;

import com.tortatix.R;

import android.app.ActionBar;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

public class Util {
	public final static String LOGIN_SUCCESS_MSG = "MSG_android.intent.action.MY_BROADCAST";
	public final static String LOGOUT_MSG = "MSG_android.intent.action.LOGOUT";
	public final static String UPDATEVIEWCOUNT_SUCCESS_MSG = "MSG_android.intent.action.UPDATEREVIEWCOUNT";// 增加浏览量广播
	public final static String UPDATECOMMENTCOUNT_SUCCESS_MSG = "MSG_android.intent.action.UPDATERECOMMENTCOUNT";// 增加点评量广播
	public final static String UPDATELIKECOUNT_SUCCESS_MSG = "MSG_android.intent.action.UPDATERELIKECOUNT";// 增加赞之量广播
	public static final String UPDATERELATION_SUCCESS_MSG = "MSG_android.intent.action.UPDATERELATION";// 添加删除关注的拉列表广播
	public static final String ADDPHOTO_SUCCESS_MSG = "MSG_android.intent.action.ADDPHOTO";// 表示发布照片完成
	public static final String UPDATEUSRINFO_SUCCESS_MSG = "MSG_android.intent.action.UPDATEUSRINFO";//个人信息编辑完成 
	public static final String DELETEPHOTO_SUCCESS_MSG = "MSG_android.intent.action.DELETEPHOTO";//删除照片完成
	public static final String DELBLOG_SUCCESS_MSG = "MSG_android.intent.action.DELBLOGSUCCESS";//删除忍记成功
	public static final String UPDATEACCOUNTBALANCE_SUCCESS_MSG = "MSG_android.intent.action.UPDATEACCOUNTBALANCE";//修改账户余额
	
	public static final int REG_SUCCESS = 0x000;

	public static ActionBarCustomView customActionBarTitle(ActionBar mBar,
			Context c) {
		// The default title must be hidden and custom display enabled, or the view set below would
		// not appear on the bar.
		mBar.setDisplayShowTitleEnabled(false);
		mBar.setDisplayShowCustomEnabled(true);
		LayoutInflater mInflater = (LayoutInflater) c
				.getSystemService(c.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with a null parent because the ActionBar takes ownership of it
		// through setCustomView.
		View mCustomView = mInflater.inflate(R.layout.actionbar_custom_view,
				null);
		mBar.setCustomView(mCustomView);
		ActionBarCustomView mActionBarCustomView = new ActionBarCustomView();
		TextView tv = (TextView) mCustomView.findViewById(R.id.textview);
		// Fake bold thickens the drawn glyphs without needing a bold typeface.
		tv.getPaint().setFakeBoldText(true);
		ImageView im = (ImageView) mCustomView.findViewById(R.id.iv_back_icon);
		TextView tvMR = (TextView) mCustomView.findViewById(R.id.tv_MR);
		ImageView imMR = (ImageView) mCustomView.findViewById(R.id.im_MR);
		mActionBarCustomView.setTextView(tv);
		mActionBarCustomView.setBackIcon(im);
		mActionBarCustomView.setTvMenuRight(tvMR);
		mActionBarCustomView.setImMenuRight(imMR);
		return mActionBarCustomView;
	}

	/*
	 * 根据用户生日取得年龄
	 */
	public static String getAge(String birthday) {
		// Returned unchanged when the birthday is null or empty.
		String age = "20";
		if (birthday == null || birthday.equals("")) {
			return age;
		}
		// 首先取出年份
		String birstr = birthday.substring(0, 4);
		int birInt = 1994;

		if (birstr != null) {
			// The first four characters must be digits, or parseInt throws NumberFormatException.
			birInt = Integer.parseInt(birstr);
		}

		Calendar cal = Calendar.getInstance();
		// Only the year counts, so month and day are ignored: a birth year Y gives the current
		// year minus Y, even before this year's birthday.
		age = String.valueOf(cal.get(Calendar.YEAR) - birInt);

		return age;
	}

	/**
	 * 验证Email
	 * 
	 * @param email
	 *            email地址
	 * @return 验证成功返回true，验证失败返回false
	 */
	public static boolean isEMail(String email) {
		// Strings shorter than five characters are rejected before the regex is run.
		if (null == email || email.length() < 5) {
			return false;
		}
		return email
				.matches("^[_a-zA-Z0-9-]+(\\.[_a-zA-Z0-9-]+)*@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+){0,2}\\.[a-zA-Z]{2,3}$");
	}

	/**
	 * 验证手机
	 * 
	 * @param mobileNo
	 *            手机号码
	 * @return 验证成功返回true，验证失败返回false
	 */
	public static boolean isMobileNO(String mobileNo) {
		if (mobileNo == null || mobileNo.length() < 11) {
			return false;
		}
		// matches() tests the whole string, so exactly eleven digits are required, starting with 1
		// then 3, 5 or 8; "13800000000" passes, "12800000000" fails.
		String telRegex = "[1][358]\\d{9}";

		return mobileNo.matches(telRegex);
	}
}
