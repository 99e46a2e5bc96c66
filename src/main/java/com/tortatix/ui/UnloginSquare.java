/*
 * Photo grid titled with R.string.square, with buttons for getting an SMS code and for logging in.
 * The fetch thread loads pages of pageSize 6, and UnloginSquareHandler fills the grid and calls
 * finishRefresh. Header and footer pulls post refresh and load-more tasks, and the loading flag
 * keeps them from overlapping. The back key needs two presses within three seconds to leave.
 */
package com.tortatix.ui;

import com.tortatix.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lee.pullrefresh.OnFooterRefreshListener;
import com.lee.pullrefresh.OnHeaderRefreshListener;
import com.lee.pullrefresh.PullToRefreshView;
import com.tortatix.adapter.PhotoGridAdapter;
import com.tortatix.bean.PhotoTextAlbum;
import com.tortatix.ui.activity.StatisticsActivity;
import com.tortatix.ui.view.BottomDialog;
import com.tortatix.ui.view.WMGridView;

import java.util.List;

public class UnloginSquare extends StatisticsActivity implements
		OnFooterRefreshListener, OnHeaderRefreshListener {
	Context context;

	PullToRefreshView refreshView;
	WMGridView gridView;

	List items;

	protected View loadingView;
	private ImageView badgeImage;
	View emptyView;

	PhotoGridAdapter adapter;

	private ImageView bannerImage;
	private TextView titleText;
	private Button verifyCodeButton;// 未登录用户获取手机短信验证码按钮
	private Button loginButton;// 未登录用户登录

	/**
	 * Total record count from the last successful page; 0 until one arrives.
	 */
	int totalRecords;

	/**
	 * Cleared by finishRefresh and checked before refresh and load-more tasks are posted.
	 */
	boolean loading = false;
	int screenWidth = 0;
	int pageSize = 6;
	int pageIndex = 1;

	public List cachedItems = null;

	PhotoTextAlbum album;

	/**
	 * Starts at 0, so the first back press always shows the prompt, because now - 0 exceeds 3000.
	 */
	private long lastBackPressTime = 0;
	/**
	 * A no-argument Handler binds to the Looper of the thread that constructs the activity, and
	 * fetch results are handled there.
	 */
	Handler handler = new UnloginSquareHandler(this);

	private void setupViews() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Captured before loadSquare so that the handler can pass it to PhotoGridAdapter when the
		// first page arrives.
		this.screenWidth = metrics.widthPixels;
		verifyCodeButton.setOnClickListener(new UnloginVerifyCodeListener(
				UnloginSquare.this));
		loginButton.setOnClickListener(new UnloginLoginListener(
				UnloginSquare.this));
	}

	private void loadSquare() {
		loadingView.setVisibility(View.VISIBLE);

		new UnloginFetchThread(UnloginSquare.this).start();

		gridView.setOnItemClickListener(new UnloginItemClickListener(
				UnloginSquare.this));
	}

	final void finishRefresh() {
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		this.loading = false;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if (!this.loading) {
			handler.post(new UnloginLoadMoreTask(UnloginSquare.this));
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if (!this.loading) {
			handler.post(new UnloginRefreshTask(UnloginSquare.this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result for request code 10 with RESULT_OK closes this screen as well.
		if (10 == requestCode && Activity.RESULT_OK == resultCode) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;

		setContentView(R.layout.unlogin_square);
		// 加载title布局
		this.badgeImage = ((ImageView) findViewById(R.id.title_badge));
		this.badgeImage.setVisibility(View.GONE);
		this.bannerImage = ((ImageView) findViewById(R.id.title_image));
		this.bannerImage.setVisibility(View.VISIBLE);
		this.titleText = ((TextView) findViewById(R.id.title_text));
		this.titleText.setText(R.string.square);

		this.refreshView = ((PullToRefreshView) findViewById(R.id.photo_gallery_refresh_view));
		this.gridView = ((WMGridView) findViewById(R.id.photo_gallery_gridview));
		this.verifyCodeButton = ((Button) findViewById(R.id.unlogin_btn_verify_code));
		this.loginButton = ((Button) findViewById(R.id.unlogin_btn_login));

		this.loadingView = findViewById(R.id.photo_gallery_loading_view);
		this.emptyView = findViewById(R.id.empty_view);

		this.refreshView.setOnHeaderRefreshListener(this);
		this.refreshView.setOnFooterRefreshListener(this);
		this.refreshView.init();
		setupViews();
		loadSquare();
		// A BottomDialog built from R.layout.bottom_dialog is shown over the grid every time the
		// activity is created.
		BottomDialog dialog = new BottomDialog(context,
				R.style.RefreshingDialogTheme, R.layout.bottom_dialog, null);
		dialog.getWindow();
		dialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// getRepeatCount() == 0 ignores auto-repeat events from a held key. Example: a press at t
		// sets lastBackPressTime; another at t+1500 ms finds 1500 <= 3000 and finishes, while one
		// at t+4000 shows the prompt again.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			long now = System.currentTimeMillis();
			if (now - lastBackPressTime > 3000) {
				Toast.makeText(context, "再按一次退出应用", Toast.LENGTH_SHORT).show();
				lastBackPressTime = now;
				return true;
			}
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
