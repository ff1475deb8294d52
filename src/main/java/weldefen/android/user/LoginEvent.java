/*
 * Static relay from login code to the single registered LoginCallback. callback must be assigned
 * before either method runs, or the call throws NullPointerException.
 */
package weldefen.android.user;

import weldefen.android.sdk.WeldefenCallback;
import weldefen.android.sdk.user.HLoginInfo;

public class LoginEvent {
	public static WeldefenCallback.LoginCallback callback;

	public static void onLoginSuccess(HLoginInfo info) {
		callback.onSuccess(info);
	}

	public static void onLoginCancle() {
		callback.onCancle();
	}
}
