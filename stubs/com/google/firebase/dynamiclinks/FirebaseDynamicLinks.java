// Stand-in for Firebase Dynamic Links: the deep link is the link parameter of a long dynamic link
// in the intent's data; none gives null.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;

public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks instance = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return instance;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        String link = data == null || data.isOpaque() ? null : data.getQueryParameter("link");
        final PendingDynamicLinkData result = link == null ? null : new PendingDynamicLinkData(Uri.parse(link));
        return Tasks.call(TaskExecutors.MAIN_THREAD, new Callable<PendingDynamicLinkData>() {
            @Override
            public PendingDynamicLinkData call() {
                return result;
            }
        });
    }
}
