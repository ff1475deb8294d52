/*
 * Callback types through which the SDK reports results. Weldefen.pay calls onPayBegin or onError
 * and, on cancel, onCancle, while login results reach LoginCallback through LoginEvent.
 */
package weldefen.android.sdk;

import android.app.Activity;

import weldefen.android.sdk.pay.HPayInfo;
import weldefen.android.sdk.user.HLoginInfo;

public interface WeldefenCallback {

	interface PayCallback {
		void onSuccess(String orderNO, String cpOrderNO);

		void onError(Exception e);

		void onCancle();

		void onPayBegin(HPayInfo payInfo, Activity activity, boolean shouldFinishAfterPay);
	}

	interface LoginCallback {
		void onSuccess(HLoginInfo info);

		void onCancle();
	}
}
