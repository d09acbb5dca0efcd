/*
 * Makes no assertions. After the start calls, with callbacks named onToken and onLink, it idles
 * the main looper so the posted callbacks run. It then prints every script recorded in the
 * bridge's scripts list and every event kept in the analytics events list.
 */
package hoh.roc.hohjdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the game activity and does what the game script does at start.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        Robolectric.buildActivity(gmutMarhoh.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        FirebaseMarhoh.Firebase_Token_hoh("onToken");
        FirebaseMarhoh.getDynamicLinks_hoh("onLink");
        FirebaseMarhoh.Login_hoh("google");
        // The first idle runs work posted during launch, and this one runs the script calls posted
        // by the requests above.
        shadowOf(Looper.getMainLooper()).idle();
        for (String script : Cocos2dxJavascriptJavaBridge.scripts) {
            System.out.println("script: " + script);
        }
        for (Pair<String, Bundle> event : FirebaseMarhoh.mFirebaseAnalytics.events) {
            System.out.println("event: " + event.first + " " + event.second);
        }
    }
}
