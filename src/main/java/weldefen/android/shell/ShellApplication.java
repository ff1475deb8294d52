/*
 * Application entry point: after the parent's setup, onCreate initializes helper components in
 * sequence, ending with ACRA crash reporting.
 */
package weldefen.android.shell;

import com.baidu.gamesdk.BDGameApplication;

import weldefen.android.bean.util.RUtils;
import weldefen.android.sdk.Weldefen;

import org.acra.ACRA;

public class ShellApplication extends BDGameApplication {
    
    private static final String TAG = "ShellApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        Weldefen.init(this);
        // Passes the fully qualified name of this package's R class.
        RUtils.init(this.getPackageName() + ".R");
        MetaData.init(getApplicationContext());
        ACRA.init(this);
    }
}
