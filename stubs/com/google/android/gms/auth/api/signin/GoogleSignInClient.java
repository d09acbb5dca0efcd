// Stand-in for Google sign-in's client: the intent for Google's sign-in screen, and a silent
// sign-in that renews the saved account for another hour, and fails when there is no network.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    static final int SIGN_IN_REQUIRED = 4;
    static final int NETWORK_ERROR = 7;
    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .putExtra("serverClientId", options.serverClientId)
                .putExtra("requestEmail", options.email);
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount saved = GoogleSignIn.getLastSignedInAccount(activity);
        if (saved == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_REQUIRED)));
        }
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return Tasks.forException(new ApiException(new Status(NETWORK_ERROR)));
        }
        // Only the expiry moves an hour on and the old ID token is kept, whereas Google's silent
        // sign-in returns a freshly issued token.
        GoogleSignInAccount renewed = new GoogleSignInAccount(saved.getId(), saved.getIdToken(),
                System.currentTimeMillis() + GoogleSignInAccount.LIFETIME_MS);
        GoogleSignIn.save(activity, renewed);
        return Tasks.forResult(renewed);
    }
}
