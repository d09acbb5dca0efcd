/*
 * Initialises AppsFlyer with the dev key and no conversion listener, then starts it, passing the
 * given application to both calls.
 */
package hoh.roc.hohjdk;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;

/**
 * Starts AppsFlyer attribution for the app.
 */
public class AppsFlyerMarhoh {

    private static final String devKey = "YOUR_APPSFLYER_DEV_KEY";

    public static void init_hoh(Application app) {
        AppsFlyerLib.getInstance().init(devKey, null, app);
        AppsFlyerLib.getInstance().start(app);
    }
}
