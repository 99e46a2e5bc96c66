/*
 * Shows a payment cashier page built from an HTML string passed under the "htmltext" extra,
 * rendered in a WebView with JavaScript enabled. Pressing back first starts an asynchronous
 * user-info load for the signed-in user, whose result goes to the handler. The key event then
 * continues to the default handling.
 */
package com.tortatix.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tortatix.R;
import com.tortatix.app.WMApplication;
import com.tortatix.ui.async.UserInfoLoader;

import java.nio.charset.Charset;

public class MyWebView extends ToolbarActivity {
	Context context;

	/**
	 * Also wires the back view and sets the title, so it must run after setContentView.
	 */
	private void loadHtml(String html) {
		View backButton = this.findViewById(R.id.iv_back);
		backButton.setOnClickListener(new WebViewCloseListener(this));

		final TextView title = (TextView) this.findViewById(R.id.bar_title);
		title.setText("支付宝收银台");

		final WebView payHtml = (WebView) this.findViewById(R.id.webView1);
		final WebSettings webSettings = payHtml.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setDefaultTextEncodingName("utf-8");

		WebViewClient webClient = new WebViewClient();
		// Setting a plain WebViewClient keeps page navigation inside this WebView instead of
		// handing links to another app.
		payHtml.setWebViewClient(webClient);
		// The HTML is loaded directly as base64 UTF-8 data, not from a URL, so '#' and '%' stay text.
		payHtml.loadData(Base64.encodeToString(html.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP), "text/html; charset=utf-8", "base64");
	}

	/**
	 * Receives the user-info result started by queryPayResult.
	 */
	Handler handler = new WebViewHandler(this);

	final void queryPayResult() {

		int userId;
		String sessionKey;
		// The id and session key come from the application object and reload the signed-in user's
		// info.
		userId = ((WMApplication) context.getApplicationContext()).getUserId();
		sessionKey = ((WMApplication) context.getApplicationContext())
				.getSessionKey();

		UserInfoLoader userInfoLoader = new UserInfoLoader();
		userInfoLoader.load(userId, sessionKey, handler);
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(2130903177);

		String htmlText = this.getIntent().getStringExtra("htmltext");
		loadHtml(htmlText);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: // 返回键
			this.queryPayResult();
			break;
		}
		// The back key is never consumed here, so default back handling still runs after the query
		// starts.
		return super.onKeyDown(keyCode, event);
	}
}
