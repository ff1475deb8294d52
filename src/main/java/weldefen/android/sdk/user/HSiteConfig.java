/*
 * Keeps a reply's "site" object in a static field; each build replaces it, with null when the key
 * is absent.
 */
package weldefen.android.sdk.user;

import org.json.JSONObject;

public class HSiteConfig {
	public static JSONObject site;

	public static void build(JSONObject props) {
		site = props.optJSONObject("site");
	}
}
