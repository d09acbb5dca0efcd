// Stand-in for the AppsFlyer SDK: keeps the dev key and the context it was started with; sends nothing.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public class AppsFlyerLib {

    private static final AppsFlyerLib instance = new AppsFlyerLib();
    public String devKey;
    public Context startedWith;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, Object conversionListener, Context context) {
        this.devKey = devKey;
        return this;
    }

    public void start(Context context) {
        Log.i("AppsFlyerLib", "start " + devKey + " " + context);
        startedWith = context;
    }
}
