/*
 * Application subclass that stores itself in a static field during onCreate so getInstance can
 * reach it anywhere. It then calls AppsFlyerMarhoh.init_hoh, holds a shared transaction string,
 * and reads values from the manifest's application meta-data.
 */
package hoh.roc.hohjdk;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Keep;

public class GmutApplicationMarhoh extends Application {

    /**
     * Null until onCreate has run.
     */
    private static GmutApplicationMarhoh instance_joj;
    private String shareTransaction = null;

    public static GmutApplicationMarhoh getInstance() {
        return instance_joj;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance_joj = this;

        AppsFlyerMarhoh.init_hoh (this);
    }

    public String getShareTransaction_joj() {
        return shareTransaction;
    }

    public void setShareTransaction_joj(String shareTransaction) {
        this.shareTransaction = shareTransaction;
    }

    @Keep
    public String getWxAppSecret_joj() {
        String value = null;
        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // Returns null when the wxAppSecret key is absent.
            value = appInfo.metaData.getString("wxAppSecret");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    @Keep
    public String getMeta_hoh(String key) {
        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // A missing key returns null, while any exception, including a missing meta-data
            // bundle, returns an empty string.
            return appInfo.metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
