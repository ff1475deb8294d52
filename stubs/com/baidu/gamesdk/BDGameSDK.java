// Stand-in for the Baidu game SDK: one local player; billing answers unpaid.
package com.baidu.gamesdk;

import android.app.Activity;

import com.baidu.platformsdk.PayOrderInfo;

/**
 * init, login and pay answer at once with the code in the static initResult, loginResult or
 * payResult; a zero login result sets uid 10001.
 */
public class BDGameSDK {
	public static int initResult;
	public static int loginResult;
	public static int payResult = -31;
	public static PayOrderInfo lastOrder;
	public static IResponse<Void> changeAccountListener;
	public static IResponse<Void> sessionInvalidListener;
	private static String uid;
	private static String token;

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
		int code = setting.appId > 0 && !setting.appKey.isEmpty() ? initResult : -10;
		response.onResponse(code, "code " + code, null);
	}

	public static void login(IResponse<Void> response) {
		if (loginResult == 0) {
			uid = "10001";
			token = "t" + uid;
		}
		response.onResponse(loginResult, "code " + loginResult, null);
	}

	public static String getLoginUid() {
		return uid;
	}

	public static String getLoginAccessToken() {
		return token;
	}

	public static void logout() {
		uid = token = null;
	}

	public static void pay(PayOrderInfo info, String notifyUrl, IResponse<PayOrderInfo> response) {
		lastOrder = info;
		response.onResponse(payResult, "code " + payResult, info);
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	public static void showFloatView(Activity activity) {
	}

	public static void destroy() {
		changeAccountListener = sessionInvalidListener = null;
	}
}
