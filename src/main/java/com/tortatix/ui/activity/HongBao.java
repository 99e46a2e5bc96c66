/*
 * Red-packet screen: a countdown to the next full hour, a grab button, a list of winning users,
 * and sharing to WeChat as text, image or webpage. onCreate starts a thread that fetches the
 * current packet and starts a countdown from the device clock. The listeners, timer, thread and
 * handler each receive this activity and call back into it, for example refreshUsers once
 * hongbaoData is set. enableButton starts a fresh fetch each time, startCountdown replaces
 * countdownTimer, and onDestroy cancels the one currently held.
 */
package com.tortatix.ui.activity;

import com.tortatix.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tortatix.adapter.WinUserAdapter;
import com.tortatix.bean.HongbaoData;
import com.tortatix.bean.WinHongbaoUserArray;
import com.tortatix.ui.view.ShareDialog;
import com.tortatix.utils.WXShareUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 玩美红包界面
 */
public class HongBao extends BaseActivity {

	private ImageView			backView;
	private TextView			titleView;
	private TextView			detailView;
	private Button				actionButton;

	/**
	 * Created in registerWxApp during onCreate; every share method sends through it.
	 */
	private IWXAPI				wxApi;

	private TextView			summaryView;
	/**
	 * Package-private, unlike most views here, so other classes in this package can write the
	 * countdown text into them.
	 */
	TextView					minutesView, secondsView;
	HongBaoCountdownTimer		countdownTimer;

	/**
	 * 中奖用户列表
	 */
	private ListView			listView;
	private WinHongbaoUserArray	winUsers;
	private List				userList;

	private WinUserAdapter		hongbaoAdapter;
	Handler						handler	= new HongBaoHandler(this);

	/**
	 * Paging values for the winner list; page numbers start at 1.
	 */
	int							pageSize	= 30;
	int							pageIndex	= 1;

	Context						context;

	// 注册的appId
	public void registerWxApp() {
		// The same app id goes to createWXAPI and registerApp; the third argument true asks the
		// SDK to check the app signature.
		wxApi = WXAPIFactory
				.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	/**
	 * Given to every ShareDialog that showDialog builds, so the dialog's choice comes back to this
	 * activity.
	 */
	private HongBaoShareCallback	shareCallback	= new HongBaoShareListener(this);

	/**
	 * Read without a null check by refreshUsers, so it must be set before that runs.
	 */
	HongbaoData						hongbaoData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.view_hongbao);

		// 界面标题
		titleView = (TextView) findViewById(R.id.common_title);
		titleView.setText("红包");

		// 返回
		backView = (ImageView) findViewById(R.id.common_close);

		// 明细
		detailView = (TextView) findViewById(R.id.common_complete);
		detailView.setText("明细");

		summaryView = (TextView) findViewById(R.id.hongbao_summary);
		minutesView = (TextView) findViewById(R.id.hongbao_amount);
		secondsView = (TextView) findViewById(R.id.hongbao_count);

		actionButton = (Button) findViewById(R.id.hongbao_action_btn);

		listView = (ListView) findViewById(R.id.finance_list);
		listView.setDivider(null);
		// The adapter starts with no users; refreshUsers fills it later.
		hongbaoAdapter = new WinUserAdapter(context, null, listView, false);
		listView.setAdapter(hongbaoAdapter);

		registerWxApp();

		// 启动请求当前红包线程
		HongBaoCurrentThread hongBaoCurrentThread = new HongBaoCurrentThread(this);
		// The fetch runs on its own thread; the countdown that follows starts from the device
		// clock because its timestamp is null.
		hongBaoCurrentThread.start();
		// 开始倒计时
		startCountdown(null);

		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so that it neither updates this screen nor fetches once it is gone.
		countdownTimer.cancel();
	}

	final void disableButton() {
		// Greys out and disables the button; enableButton reverses both.
		actionButton.setBackgroundColor(context.getResources().getColor(
				R.color.hongbao_countdown));
		actionButton.setEnabled(false);
	}

	final void enableButton() {
		actionButton.setBackgroundResource(R.drawable.hongbao_bigbtn);
		actionButton.setEnabled(true);
		// 启动请求当前红包线程
		HongBaoCurrentThread hongBaoCurrentThread = new HongBaoCurrentThread(this);
		// Each enable starts a new fetch of the current packet.
		hongBaoCurrentThread.start();
	}

	final void startCountdown(String timestamp) {
		int interval;
		// Both branches give the milliseconds left until the next full hour. At 45 min 30 s 250 ms
		// past, elapsed is (45*60+30)*1000+250 = 2730250, so the interval is 3600000-2730250 =
		// 869750 ms.
		if (timestamp == null) {
			Calendar ca = Calendar.getInstance();
			int minute = ca.get(Calendar.MINUTE);

			int seconds = ca.get(Calendar.SECOND);
			int millisecond = ca.get(Calendar.MILLISECOND);
			interval = (minute * 60 + seconds) * 1000 + millisecond;
			interval = 3600 * 1000 - interval;
		} else {
			// Minutes come from characters 14-15 and seconds from 17-18, milliseconds ignored; a
			// shorter string throws StringIndexOutOfBoundsException and non-digits
			// NumberFormatException. At 10 min 5 s the interval is 3600000-605000 = 2995000 ms.
			int minute = Integer.parseInt(timestamp.substring(14, 16));
			int seconds = Integer.parseInt(timestamp.substring(17, 19));

			interval = (minute * 60 + seconds) * 1000;
			interval = 3600 * 1000 - interval;

		}
		// Ticks every 1000 ms over interval milliseconds.
		countdownTimer = new HongBaoCountdownTimer(this, interval, 1000L);
		countdownTimer.start();
	}

	final void refreshUsers() {
		winUsers = hongbaoData.getUsers();
		// With results but a null or empty entity array the adapter keeps its previous list;
		// without results it is cleared with null.
		if (winUsers.isHasResults()) {

			if ((null != winUsers.getEntities())
					&& winUsers.getEntities().length > 0) {
				// Arrays.asList gives a fixed-size list backed by the entity array.
				userList = Arrays.asList(winUsers.getEntities());
				hongbaoAdapter.setUsers(userList);
			}
		} else
			hongbaoAdapter.setUsers(null);

	}

	public void bindListeners() {
		backView.setOnClickListener(new HongBaoCloseListener(this));
		actionButton.setOnClickListener(new HongBaoGrabListener(this));
		detailView.setOnClickListener(new HongBaoRecordListener(this));
	}

	final String readDeviceId() {
		TelephonyManager phoneMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Takes the first non-empty of the telephony device id, the Wi-Fi MAC address and
		// ANDROID_ID; the last one is returned even if empty or null.
		String deviceId = phoneMgr.getDeviceId();

		if (TextUtils.isEmpty(deviceId)) {
			WifiManager wifiMan = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiMan.getConnectionInfo();
			deviceId = wifiInfo.getMacAddress();
			if (TextUtils.isEmpty(deviceId))
				deviceId = android.provider.Settings.Secure.getString(
						context.getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);
		}
		return deviceId;
	}

	private String buildTransaction(String type) {
		// Appends the current millisecond time to the type, so webpage at time 1000 gives
		// webpage1000; a null type gives the time alone.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	private void shareWebpage(int share_target, ShareInfoBase shareInfo) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareInfo.getUrl();
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = shareInfo.getTitle();
		msg.description = shareInfo.getDescription();
		Bitmap thumb = BitmapFactory.decodeResource(context.getResources(),
				shareInfo.getIconResId());
		// If the icon resource cannot be decoded, a toast is shown but the request is still sent
		// without thumbData.
		if (thumb == null) {
			Toast.makeText(context, "图片不能为空", Toast.LENGTH_SHORT).show();
		} else {
			msg.thumbData = WXShareUtil.bmpToByteArray(thumb, true);
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = share_target;
		wxApi.sendReq(req);
	}

	private void shareText(int share_target, ShareInfoBase shareInfo) {
		String text = shareInfo.getTitle();
		WXTextObject textObj = new WXTextObject();
		textObj.text = text;
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		// Text shares put the title into both the text object and the description.
		msg.description = text;
		Req req = new Req();
		req.transaction = buildTransaction(null);
		req.message = msg;
		req.scene = share_target;
		// 调用api接口发送数据到微信
		wxApi.sendReq(req);
	}

	void showDialog(boolean withUnit, String message) {
		ShareDialog dialog = new ShareDialog(context, R.style.Dialog,
				withUnit, message, shareCallback);
		dialog.show();
	}

	private void shareImage(int share_target, ShareInfoBase shareInfo) {
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
				shareInfo.getIconResId());
		WXImageObject imgObj = new WXImageObject(bmp);

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;

		// The thumbnail is scaled to a fixed 150 by 150, ignoring the source aspect ratio; bmp is
		// recycled once the thumbnail is made.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
		bmp.recycle();
		msg.thumbData = WXShareUtil.bmpToByteArray(thumbBmp, true);
		Req req = new Req();
		req.transaction = buildTransaction("imgshareappdata");
		req.message = msg;
		req.scene = share_target;
		wxApi.sendReq(req);
	}

	public void share(ShareInfoBase shareInfo, int share_target) {
		// Type 1 shares text, 2 an image, 3 a webpage, and any other value sends nothing;
		// share_target becomes the request's scene.
		int type = shareInfo.getType();

		switch (type) {
			case 1 :// 文本
				shareText(share_target, shareInfo);
				break;
			case 2 :// 图片
				shareImage(share_target, shareInfo);
				break;

			case 3 :// 网页
				shareWebpage(share_target, shareInfo);
				break;
		}

	}

}
