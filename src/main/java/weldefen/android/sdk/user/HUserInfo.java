/*
 * Reads userId and token from reply JSON. optString turns a missing key into an empty string,
 * never null.
 */
package weldefen.android.sdk.user;

import org.json.JSONObject;

public class HUserInfo {
	private String userId;
	private String token;

	public HUserInfo(JSONObject props) {
		userId = props.optString("userId");
		token = props.optString("token");
	}

	public String getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}
}
