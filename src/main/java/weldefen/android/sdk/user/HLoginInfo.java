/*
 * User data from a login reply. The reply's "version" object goes into a static field that each
 * construction overwrites, and is null when absent.
 */
package weldefen.android.sdk.user;

import org.json.JSONObject;

public class HLoginInfo extends HUserInfo {
	public static JSONObject versionInfo;

	public HLoginInfo(JSONObject props) {
		super(props);
		versionInfo = props.optJSONObject("version");
	}
}
