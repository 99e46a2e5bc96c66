/*
 * Close button handler that calls queryPayResult on MyWebView first and then finishes it.
 */
package com.tortatix.ui.activity;

import android.view.View;

class WebViewCloseListener implements android.view.View.OnClickListener {
	final MyWebView webView;

	WebViewCloseListener(MyWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onClick(View v) {
		webView.queryPayResult();
		webView.finish();
	}
}
