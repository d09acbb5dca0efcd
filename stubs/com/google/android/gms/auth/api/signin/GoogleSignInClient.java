// Stand-in for Google sign-in's client: the intent for Google's sign-in screen, and a silent
// sign-in that renews the saved account for another hour.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    static final int SIGN_IN_REQUIRED = 4;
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
        GoogleSignInAccount renewed = new GoogleSignInAccount(saved.getId(), saved.getIdToken(),
                System.currentTimeMillis() + GoogleSignInAccount.LIFETIME_MS);
        GoogleSignIn.save(activity, renewed);
        return Tasks.forResult(renewed);
    }
}
