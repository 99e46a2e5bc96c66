/*
 * Stand-in for the QQ sign-in SDK (Tencent Open SDK), which needs QQ and its servers. There is no
 * QQ here: login signs in the QQ user that the static fields below describe (a test may set them)
 * and completes with its openid; while that session lasts, getUserInfo gives the user's nickname,
 * gender and figure URLs, and without one it fails; logout ends the session. The answers come
 * later on the main thread, as they do after QQ's sign-in screen.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
	/** The QQ user that login signs in. */
	public static String openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
	public static String nickname = "QQ用户";
	public static String gender = "男";
	/** The user's figure (avatar) image: a test points it at an image that the backend stand-in serves. */
	public static String figureUrl = "https://srv.backend.example/uploads/qq_figure.jpg";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private String sessionOpenId;

	public boolean isSessionValid() {
		return sessionOpenId != null;
	}

	public String getOpenId() {
		return sessionOpenId;
	}

	/**
	 * The activity and scope are ignored here. Every login signs in the same static user with no
	 * QQ screen, whereas the QQ SDK asks the user to grant the permissions named in scope.
	 */
	public void login(Activity activity, String scope, final IUiListener listener) {
		final String id = openId;
		handler.post(new Runnable() {
			@Override
			public void run() {
				sessionOpenId = id;
				listener.onComplete(json("openid", id, "access_token", UUID.randomUUID().toString()));
			}
		});
	}

	public void getUserInfo(Activity activity, final IUiListener listener) {
		final String id = sessionOpenId;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (id == null) {
					listener.onError(new UiError(100030, "not signed in"));
				} else {
					listener.onComplete(json("ret", 0, "nickname", nickname, "gender", gender,
							"figureurl_qq_1", figureUrl, "figureurl_qq_2", figureUrl));
				}
			}
		});
	}

	public void logout() {
		sessionOpenId = null;
	}

	private static JSONObject json(Object... pairs) {
		JSONObject object = new JSONObject();
		try {
			for (int i = 0; i < pairs.length; i += 2) {
				object.put((String) pairs[i], pairs[i + 1]);
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return object;
	}
}
