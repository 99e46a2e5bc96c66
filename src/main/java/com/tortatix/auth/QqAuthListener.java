/*
 * Adapts the QQ SDK's callbacks to two outcomes: onComplete casts the response to JSONObject, and
 * onError becomes onFailure, dropping the error details.
 */
package com.tortatix.auth;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Answer of a QQ sign-in or user-info call: onComplete with the JSON that QQ gives, onFailure when
 * the call fails.
 */
public abstract class QqAuthListener implements IUiListener {

	@Override
	public void onComplete(Object response) {
		// A response that is not a JSONObject throws ClassCastException here.
		onComplete((JSONObject) response);
	}

	@Override
	public void onError(UiError error) {
		onFailure();
	}

	protected abstract void onComplete(JSONObject response);

	public abstract void onFailure();
}
