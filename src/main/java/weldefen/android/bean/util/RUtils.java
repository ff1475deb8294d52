/*
 * Looks up a string resource id by field name on the nested string class of the R class given to
 * init, and returns 0 on any failure, including before init.
 */
package weldefen.android.bean.util;

public class RUtils {
	private static String rClassName;

	public static void init(String rClassName) {
		RUtils.rClassName = rClassName;
	}

	public static int getStringId(String name) {
		try {
			return Class.forName(rClassName + "$string").getField(name).getInt(null);
		} catch (Exception e) {
			return 0;
		}
	}
}
