/*
 * Process-wide singleton holding the current SDK identity and user info in memory, and persisting
 * userId and token in the "weldefen_user" preferences. clear wipes both the fields and the
 * preferences. Saving and clearing need Weldefen.init to have supplied a context.
 */
package weldefen.android.sdk.user;

import weldefen.android.sdk.Weldefen;

public class HUserSession {
	private static final HUserSession INSTANCE = new HUserSession();
	private String sdkUserId;
	private String sdkAccessToken;
	private String sdkUsername;
	private HUserInfo userInfo;

	public static HUserSession instance() {
		return INSTANCE;
	}

	public void setSdkUserId(String sdkUserId) {
		this.sdkUserId = sdkUserId;
	}

	public void setSdkAccessToken(String sdkAccessToken) {
		this.sdkAccessToken = sdkAccessToken;
	}

	public void setSdkUsername(String sdkUsername) {
		this.sdkUsername = sdkUsername;
	}

	public void setUserInfo(HUserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public void saveToPreference(HUserInfo info) {
		// Mode 0 is MODE_PRIVATE. commit writes synchronously before returning.
		Weldefen.getContext().getSharedPreferences("weldefen_user", 0).edit().putString("userId", info.getUserId()).putString("token", info.getToken()).commit();
	}

	public void clear() {
		sdkUserId = sdkAccessToken = sdkUsername = null;
		userInfo = null;
		// Removes every key in that preferences file, which the tests check as an empty map after
		// logout.
		Weldefen.getContext().getSharedPreferences("weldefen_user", 0).edit().clear().commit();
	}
}
