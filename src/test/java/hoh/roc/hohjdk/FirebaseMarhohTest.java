/*
 * Robolectric tests of FirebaseMarhoh as the game activity drives it: analytics events end up in
 * the analytics events list, and the push token and deep link reach the script as callback calls
 * recorded in the bridge's scripts list. Each test launches gmutMarhoh, whose onCreate sets the
 * static app and starts Firebase, then calls a bridge method and reads the last recorded script.
 * Script evaluation is posted to the main looper, so results appear only after lastScript idles
 * it.
 */
package hoh.roc.hohjdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Pair;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMarhohTest {

    @Before
    public void freshProcess() {
        // Token and link are static, so they would carry over from one test into the next unless
        // cleared here.
        FirebaseMarhoh.Firebase_token = null;
        FirebaseMarhoh.links = null;
    }

    private static void launch(Intent intent) {
        Robolectric.buildActivity(gmutMarhoh.class, intent).setup();
    }

    private static String lastScript() {
        // Idling first runs the posted script calls and any Firebase tasks that were queued on the
        // main thread.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> scripts = Cocos2dxJavascriptJavaBridge.scripts;
        return scripts.get(scripts.size() - 1);
    }

    @Test
    public void logsEventsWithTheirParams() {
        launch(null);
        List<Pair<String, Bundle>> events = FirebaseMarhoh.mFirebaseAnalytics.events;
        int before = events.size();
        FirebaseMarhoh.spend_virtual_currenc_hoh("gold", 2.5f, "sword");
        FirebaseMarhoh.earn_virtual_currency_hoh("gems", 3f);
        FirebaseMarhoh.purchase_hoh("coins", 1f);
        FirebaseMarhoh.Login_hoh("google");
        FirebaseMarhoh.sign_up_hoh("email");
        List<Pair<String, Bundle>> logged = events.subList(before, events.size());
        // Five calls give six events because the test expects earn_virtual_currency_hoh to log a
        // purchase carrying the currency name before its earn event.
        assertEquals(6, logged.size());
        assertEquals("spend_virtual_currency", logged.get(0).first);
        assertEquals("sword", logged.get(0).second.getString("item_name"));
        assertEquals(2.5, logged.get(0).second.getDouble("value"), 0);
        assertEquals("gold", logged.get(0).second.getString("virtual_currency_name"));
        assertEquals("purchase", logged.get(1).first);
        assertEquals("gems", logged.get(1).second.getString("virtual_currency_name"));
        assertEquals("earn_virtual_currency", logged.get(2).first);
        assertEquals(3.0, logged.get(2).second.getDouble("value"), 0);
        assertEquals("purchase", logged.get(3).first);
        assertEquals(1.0, logged.get(3).second.getDouble("value"), 0);
        assertEquals("login", logged.get(4).first);
        assertEquals("google", logged.get(4).second.getString("method"));
        assertEquals("sign_up", logged.get(5).first);
        assertEquals("email", logged.get(5).second.getString("method"));
    }

    @Test
    public void tokenReachesScriptOnceTheTaskHasFinished() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
        Robolectric.buildActivity(gmutMarhoh.class).create();
        FirebaseMarhoh.Firebase_Token_hoh("cb");
        // Asked before the main looper has run the token task, the bridge answers with the string
        // null and false.
        assertEquals("cb(\"null\",false)", lastScript());
        // FirebaseMessaging here issues one token per app run, so this task yields the same value
        // that the activity's own request received.
        Task<String> issued = FirebaseMessaging.getInstance().getToken();
        FirebaseMarhoh.Firebase_Token_hoh("cb");
        String script = lastScript();
        assertEquals("cb(\"" + issued.getResult() + "\",true)", script);
        // The test also expects the device's Android ID to be shown in a toast.
        assertEquals("device-1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deepLinkReachesScriptWhenTheLaunchCarriedOne() {
        launch(null);
        FirebaseMarhoh.getDynamicLinks_hoh("cb");
        assertEquals("cb(\"null\",false)", lastScript());
        // A long dynamic link whose percent-encoded link parameter decodes to the invite address
        // expected by the callback below.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://game.page.link/?link=https%3A%2F%2Fexample.com%2Finvite%3Fcode%3D42")));
        FirebaseMarhoh.getDynamicLinks_hoh("cb");
        assertEquals("cb(\"https://example.com/invite?code=42\",true)", lastScript());
    }
}
