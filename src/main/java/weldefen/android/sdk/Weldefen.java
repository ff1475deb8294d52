/*
 * Holds the application context and runs the payment start. pay shows a cancelable progress
 * dialog, asks the server for an order number on a new thread, then hands the order to the
 * callback's onPayBegin on the UI thread unless the user cancelled in the meantime. logout clears
 * the stored user session, which needs init to have run first.
 */
package weldefen.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;

import weldefen.android.api.WebApiImpl;
import weldefen.android.sdk.pay.HPayInfo;
import weldefen.android.sdk.user.HUserSession;
import weldefen.android.sdk.utils.AndroidUtils;

public class Weldefen {
	/**
	 * Public and mutable; it stays landscape unless a caller assigns another ActivityInfo
	 * constant.
	 */
	public static int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
	private static Context context;

	/**
	 * Must run before HUserSession saves or clears anything, because those calls read this
	 * context.
	 */
	public static void init(Context context) {
		Weldefen.context = context;
	}

	public static Context getContext() {
		return context;
	}

	public static void logout() {
		HUserSession.instance().clear();
	}

	public static void pay(final Activity activity, final HPayInfo info, final WeldefenCallback.PayCallback callback, final boolean shouldFinishAfterPay) {
		// A one-element array lets the final captured reference carry a flag that the cancel
		// listener sets. Both that write and the later read happen on the UI thread.
		final boolean[] cancelled = {false};
		AndroidUtils.showProgress(activity, "", "正在创建订单…", true, true, new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				cancelled[0] = true;
				callback.onCancle();
			}
		});
		new Thread() {
			@Override
			public void run() {
				try {
					// The order number is stored on info before onPayBegin, so the callback
					// receives it already filled.
					info.setOrderNO(WebApiImpl.instance().createOrder(info));
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// If the dialog was cancelled while the request ran, the order still
							// exists on the server, but payment does not begin.
							if (!cancelled[0]) {
								callback.onPayBegin(info, activity, shouldFinishAfterPay);
							}
						}
					});
				} catch (Exception e) {
					// onError runs on this worker thread, not the UI thread.
					callback.onError(e);
				}
				// Reached after both success and failure, so the dialog always gets a close
				// request.
				AndroidUtils.closeProgress(activity);
			}
		}.start();
	}
}
