/*
 * Base for a platform adapter. Subclasses supply init, login, pay and logout, may override the
 * lifecycle hooks, which do nothing by default, and read their comma-separated settings through
 * getSdkParams. ConnectionBuilder sets mainActivity before calling init.
 */
package weldefen.android.platform.base;

import android.app.Activity;
import android.content.Intent;

import weldefen.android.sdk.HMetaData;
import weldefen.android.sdk.pay.HPayInfo;

public abstract class PlatformConnection {
	protected Activity mainActivity;

	public abstract void init(Activity activity) throws Exception;

	public abstract void preLogin();

	public abstract void synPay(HPayInfo info);

	public abstract void logout(Activity activity);

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestory() {
	}

	/**
	 * Returns every comma-separated part, possibly more than count. With count 2, "1,key" gives
	 * ["1", "key"], while "1" throws an Exception whose message is the raw setting.
	 */
	protected String[] getSdkParams(int count) throws Exception {
		String[] params = HMetaData.SdkParams.split(",");
		if (params.length < count) {
			throw new Exception(HMetaData.SdkParams);
		}
		return params;
	}

	/**
	 * Starts a fresh instance of the same activity class, then finishes the current one, so the
	 * app reopens on a new screen.
	 */
	public void restart(Activity activity) {
		activity.startActivity(new Intent(activity, activity.getClass()));
		activity.finish();
	}
}
