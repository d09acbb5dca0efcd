// Stand-in for Firebase's PendingDynamicLinkData: a() is getLink.
package com.google.firebase.k;

import android.net.Uri;

public class b_2 {

    private final Uri link;

    b_2(Uri link) {
        this.link = link;
    }

    public Uri a() {
        return link;
    }
}
