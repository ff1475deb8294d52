/*
 * UI helpers callable from any thread. A toast is posted to the main looper. A single shared
 * progress dialog is shown and dismissed through the activity's UI thread, and showing a new one
 * first dismisses the previous one.
 */
package weldefen.android.sdk.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class AndroidUtils {
	/**
	 * Only the most recent dialog is tracked. It is null only before the first show and still
	 * points at a dismissed dialog after close.
	 */
	private static ProgressDialog progress;

	public static void showToast(final Context context, final String text, final int duration) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, text, duration).show();
			}
		});
	}

	/**
	 * When called from a worker thread, this show and a later closeProgress go through the same UI
	 * queue in order, so the close cannot overtake the show.
	 */
	public static void showProgress(final Activity activity, final String title, final String message, final boolean indeterminate, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Dismisses any earlier dialog before replacing the reference, so the earlier one
				// cannot be left on screen.
				closeProgress(activity);
				progress = ProgressDialog.show(activity, title, message, indeterminate, cancelable, listener);
			}
		});
	}

	public static void closeProgress(Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (progress != null) {
					progress.dismiss();
				}
			}
		});
	}
}
