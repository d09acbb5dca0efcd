/*
 * Robolectric tests of Google sign-in through the game activity. The sign-in screen is played by
 * handing its result back to the activity, which forwards it to GoogleLoginMarhoh, and each answer
 * is read as the last callback script. GoogleSignIn as built here keeps the returned account in
 * preferences, so later logins can answer from it without opening a screen.
 */
package hoh.roc.hohjdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoogleLoginMarhohTest {

    private ShadowActivity activity;

    @Before
    public void launch() {
        // The static client would otherwise carry over from an earlier test.
        GoogleLoginMarhoh.mGoogleSignInClient = null;
        activity = shadowOf(Robolectric.buildActivity(gmutMarhoh.class).setup().get());
    }

    private static String lastScript() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> scripts = Cocos2dxJavascriptJavaBridge.scripts;
        return scripts.get(scripts.size() - 1);
    }

    /** Plays Google's sign-in screen: login_hoh opens it, and it returns the given result. */
    private void signIn(int resultCode, Intent account) {
        GoogleLoginMarhoh.login_hoh("cb");
        ShadowActivity.IntentForResult screen = activity.getNextStartedActivityForResult();
        // The sign-in screen must be started with request code 9001.
        assertEquals(9001, screen.requestCode);
        activity.receiveResult(screen.intent, resultCode, account);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signsInCancelsAndAnswersFromTheSavedAccount() {
        signIn(Activity.RESULT_CANCELED, null);
        // A cancelled screen returns no account, so the callback gets false alone.
        assertEquals("cb(false)", lastScript());
        signIn(Activity.RESULT_OK, new Intent().putExtra("id", "u1").putExtra("idToken", "tok-1"));
        assertEquals("cb(true,\"tok-1\")", lastScript());

        GoogleLoginMarhoh.login_hoh("again");
        // A saved, unexpired account answers directly, and no screen is started.
        assertNull(activity.getNextStartedActivityForResult());
        assertEquals("again(true,\"tok-1\")", lastScript());
    }

    @Test
    public void expiredAccountIsRenewedBySilentSignInOrFailsOffline() {
        signIn(Activity.RESULT_OK, new Intent().putExtra("id", "u2").putExtra("idToken", "tok-2")
                .putExtra("expiresAt", 1L));
        ConnectivityManager network = (ConnectivityManager) gmutMarhoh.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        GoogleLoginMarhoh.login_hoh("offline");
        // With no active network, silent sign-in fails, so the callback gets false.
        assertEquals("offline(false)", lastScript());

        shadowOf(network).setActiveNetworkInfo(online);
        GoogleLoginMarhoh.login_hoh("renewed");
        assertNull(activity.getNextStartedActivityForResult());
        // Back online, silent sign-in renews the saved account for an hour without opening a
        // screen.
        assertEquals("renewed(true,\"tok-2\")", lastScript());
        assertFalse(GoogleSignIn.getLastSignedInAccount(gmutMarhoh.app).isExpired());
    }
}
