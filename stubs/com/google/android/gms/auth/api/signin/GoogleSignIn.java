// Stand-in for Google sign-in: the account from the sign-in screen's result is kept as the last
// signed-in one in the app's preferences; a result without one fails as cancelled.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    static final int SIGN_IN_CANCELLED = 12501;
    private static Context appContext;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        appContext = activity.getApplicationContext();
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString("id", null);
        if (id == null) {
            return null;
        }
        return new GoogleSignInAccount(id, prefs.getString("idToken", null), prefs.getLong("expiresAt", 0));
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = GoogleSignInAccount.fromIntent(data);
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        // This stub saves with the context kept by getClient, so getClient has to run first,
        // whereas Google's getSignedInAccountFromIntent needs no earlier call.
        save(appContext, account);
        return Tasks.forResult(account);
    }

    static void save(Context context, GoogleSignInAccount account) {
        prefs(context).edit().putString("id", account.getId()).putString("idToken", account.getIdToken())
                .putLong("expiresAt", account.expiresAt).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }
}
