/*
 * Auth kinds; autoLogin sends the constant's name() as the type parameter.
 */
package weldefen.android.sdk.user;

public enum HAuthValueType {
	THIRD_OAUTH_DUOKU
}
