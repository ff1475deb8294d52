/*
 * Decides whether the game may start, based on the version info from the server. If the server's
 * code is not above the installed versionCode, onEnterGame runs at once on the caller's thread.
 * Otherwise a dialog that cannot be cancelled offers an update: accepting opens the given URL and
 * calls onUpdate. Declining calls onCancleForceUpdate when "force" is true and onEnterGame when it
 * is not.
 */
package weldefen.android.sdk.version;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

public class HVersionChecker {
	private static final HVersionChecker INSTANCE = new HVersionChecker();

	public interface CheckVersionCallback {
		void onEnterGame();

		void onUpdate();

		void onCancleForceUpdate();
	}

	public static HVersionChecker instance() {
		return INSTANCE;
	}

	public void checkVersion(final Activity activity, final JSONObject versionInfo, final CheckVersionCallback callback) throws Exception {
		// A missing code counts as 0 and so never triggers an update. With server code 2 and
		// installed code 1, the dialog is shown.
		if (versionInfo.optInt("code") <= activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode) {
			callback.onEnterGame();
			return;
		}
		final DialogInterface.OnClickListener choice = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The update button is BUTTON_POSITIVE (-1) and the cancel button is
				// BUTTON_NEGATIVE (-2). The tests click these values directly.
				if (which == DialogInterface.BUTTON_POSITIVE) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionInfo.optString("url"))));
					callback.onUpdate();
				} else if (versionInfo.optBoolean("force")) {
					callback.onCancleForceUpdate();
				} else {
					callback.onEnterGame();
				}
			}
		};
		// The dialog is built on the UI thread because checkVersion may be called from elsewhere.
		// setCancelable(false) keeps the back key from closing it without a choice.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity).setMessage("发现新版本").setCancelable(false).setPositiveButton("更新", choice).setNegativeButton("取消", choice).show();
			}
		});
	}
}
