/*
 * Process-wide settings, copied from manifest meta-data by MetaData.init. Each field is null until
 * then.
 */
package weldefen.android.sdk;

public class HMetaData {
	public static String Target;
	public static String Platform;
	public static String SdkParams;
	public static String ApiUrl;
}
