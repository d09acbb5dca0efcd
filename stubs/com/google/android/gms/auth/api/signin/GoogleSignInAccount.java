// Stand-in for a Google account signed in on this device, as Google's sign-in screen returns it in
// its result intent: extras "id", "idToken" and "expiresAt" (milliseconds, an hour on by default).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInAccount {

    static final long LIFETIME_MS = 3600000L;

    private final String id;
    private final String idToken;
    final long expiresAt;

    GoogleSignInAccount(String id, String idToken, long expiresAt) {
        this.id = id;
        this.idToken = idToken;
        this.expiresAt = expiresAt;
    }

    static GoogleSignInAccount fromIntent(Intent data) {
        if (data == null || data.getStringExtra("id") == null) {
            return null;
        }
        long expiresAt = data.getLongExtra("expiresAt", System.currentTimeMillis() + LIFETIME_MS);
        return new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("idToken"), expiresAt);
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expiresAt;
    }
}
