// Stand-in for Baidu's ad page: no ads, so a page due on a resume after a stop closes at once.
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAdPage {
	public interface Listener {
		void onClose();
	}

	private final Listener listener;
	private boolean stopped;

	public ActivityAdPage(Activity activity, Listener listener) {
		this.listener = listener;
	}

	public void onResume() {
		if (stopped) {
			stopped = false;
			listener.onClose();
		}
	}

	public void onStop() {
		stopped = true;
	}
}
