/*
 * Builds the platform connection by reflection from the class name in HMetaData.Platform, which
 * needs a public no-argument constructor. The activity is stored before init runs, so init can
 * already use mainActivity.
 */
package weldefen.android.platform.base;

import android.app.Activity;
import android.util.Log;

import weldefen.android.sdk.HMetaData;

public class ConnectionBuilder {
	private static final String TAG = "ConnectionBuilder";

	public static PlatformConnection build(Activity activity) throws Exception {
		PlatformConnection connection = (PlatformConnection) Class.forName(HMetaData.Platform).newInstance();
		connection.mainActivity = activity;
		connection.init(activity);
		return connection;
	}

	/**
	 * The activity is ignored. Only an info line naming the event number and HMetaData.Target is
	 * logged, such as "event 11 on changyou".
	 */
	public static void logEvent(Activity activity, int event) {
		Log.i(TAG, "event " + event + " on " + HMetaData.Target);
	}
}
