/*
 * Copies four meta-data strings from the application's manifest entry into HMetaData. It must run
 * before ConnectionBuilder.build or any WebApiImpl call reads them.
 */
package weldefen.android.shell;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import weldefen.android.sdk.HMetaData;

public class MetaData {

	public static void init(Context context) {
		try {
			Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			HMetaData.Target = data.getString("weldefen_target");
			HMetaData.Platform = data.getString("weldefen_platform");
			HMetaData.SdkParams = data.getString("weldefen_sdk_params");
			HMetaData.ApiUrl = data.getString("weldefen_api_url");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
