/*
 * Wraps Firebase Messaging, Dynamic Links and Analytics behind static methods. init must run
 * first: it starts the asynchronous token fetch and dynamic link lookup, which later fill
 * Firebase_token and links, and it creates the analytics instance that every event method uses.
 * The two getter methods pass whatever has arrived so far to a named callback through
 * JsMarhoh.call with a success flag. A call made before the asynchronous work finishes therefore
 * reports the string "null" with false. Each event method builds a Bundle of standard analytics
 * parameters and logs one standard event.
 */
package hoh.roc.hohjdk;

import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.messaging.FirebaseMessaging;

public class FirebaseMarhoh {
    /**
     * Set only when the token fetch succeeds; it stays null until then, or for good if the fetch
     * fails.
     */
    public static String Firebase_token;

    /**
     * Holds the deep link from the launch intent as a string; it stays null when no link is found
     * or the lookup fails.
     */
    public static String links;

    /**
     * Null until init runs, so the event methods must only be called after init.
     */
    public static FirebaseAnalytics mFirebaseAnalytics;

    @Keep
    public static void init(){
        // Both calls only start asynchronous work, so Firebase_token and links are still unset
        // when init returns.
        Messaginginit_hoh();
        DynamicLinksinit_hoh();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(gmutMarhoh.app);
    }


    @Keep
    public static void spend_virtual_currenc_hoh (@NonNull String currencyname,float currencyValue,@NonNull String item_name) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,item_name);
        // The float value is stored as a double, as the VALUE parameter expects; for example 2.5f
        // is logged as 2.5.
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, currencyValue);
        bundle.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, currencyname);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, bundle);
    }
    
    @Keep
    public static void earn_virtual_currency_hoh(@NonNull String virtual_currency_name, float currency_value) {
        //获得虚拟货币
        Log.w("TAG","--------earn_virtual_currency"+virtual_currency_name+""+currency_value);
        // Each earn call also logs a PURCHASE event with the same name and value, so one call
        // produces two analytics events.
        purchase_hoh (virtual_currency_name, currency_value);
        Bundle bundle = new Bundle();
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, currency_value);
        bundle.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME ,virtual_currency_name);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.EARN_VIRTUAL_CURRENCY ,bundle);
    }
    
    @Keep
    public static void purchase_hoh(@NonNull String virtual_currency_name, float currency_value) {
        //购买虚拟物品
        Log.w("TAG","--------purchase"+virtual_currency_name+""+currency_value+ "");
        Bundle bundle = new Bundle();
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, currency_value);
        bundle.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, virtual_currency_name);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
    }
    
    @Keep
    public static void Login_hoh(@NonNull String method) {
        //登录
        Log.w("TAG","--------Login");
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, method);
        // The method string is passed through unchanged as the standard METHOD parameter of the
        // LOGIN event.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
    }
    
    @Keep
    public static void sign_up_hoh(@NonNull String method){
        Log.w("TAG","--------sign_up");
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, method);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
    }

    @Keep
    public static void Firebase_Token_hoh(@NonNull final String callback) {
        // The callback gets the token and true, or the literal string "null" and false while the
        // fetch is pending or after it failed.
        if (Firebase_token != null){
            Log.w("TAG", "Firebase_Token:" + Firebase_token);
            JsMarhoh.call(callback,Firebase_token,true);
        }else{
            JsMarhoh.call(callback,"null",false);
        }
    }
    @Keep
    public static void getDynamicLinks_hoh(@NonNull final String callback) {
        // Same contract as the token getter: the link and true, or "null" and false when no link
        // has been stored.
        if (links != null){
            JsMarhoh.call(callback,links,true);
        }else{
            JsMarhoh.call(callback,"null",false);
        }
    }

    private static void Messaginginit_hoh() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // On failure the exception is only logged and Firebase_token keeps its
                        // previous value.
                        if (!task.isSuccessful()) {
                            Log.w("jianche token Tag", "Fetching FCM registration token failed", task.getException());
                            return;
                        }
                        try {
                            // The token is assigned first, so it is kept even if reading the
                            // device ID or showing the toast throws into the empty catch below.
                            Firebase_token = task.getResult();
                            String mDeviceId = Settings.Secure.getString(gmutMarhoh.app.getContentResolver(),
                                    Settings.Secure.ANDROID_ID);
                            Toast.makeText(gmutMarhoh.app, mDeviceId, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                        }
                    }
                });
    }

    public static void DynamicLinksinit_hoh() {
        Log.w("TAG", "DynamicLinks--init");
                // The link is read from the activity's launch intent. The listeners are registered
                // against the activity, so the Tasks API removes them when that activity stops.
                FirebaseDynamicLinks.getInstance()
                        .getDynamicLink(gmutMarhoh.app.getIntent())
                        .addOnSuccessListener(gmutMarhoh.app, new OnSuccessListener<PendingDynamicLinkData>() {
                            @Override
                            public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                                // Get deep link from result (may be null if no link is found)
                                Uri deepLink = null;
                                if (pendingDynamicLinkData != null) {
                                    Log.w("TAG", "onSuccess:pendingDynamicLinkData-----:" + pendingDynamicLinkData.getLink());
                                    deepLink = pendingDynamicLinkData.getLink();
                                }
                                Log.w("TAG", "getDynamicLink:onSuccess-----:" + deepLink);

                                // Only a non-null link overwrites the field; a result without a
                                // link leaves any earlier value in place.
                                if (deepLink != null) {
                                    links = deepLink.toString();
                                }
                            }
                        })
                        .addOnFailureListener(gmutMarhoh.app, new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                // Failure is only logged; links is left unchanged, so the getter
                                // keeps reporting false.
                                Log.w("TAG", "getDynamicLink:onFailure", e);
                            }
                        });
    }
}
