package com.tencent.tauth;

/** Stand-in for the QQ sign-in SDK: gets the answer of a sign-in or user-info call. */
public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);
}
