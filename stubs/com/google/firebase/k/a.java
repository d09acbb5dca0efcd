// Stand-in for Firebase Dynamic Links: b() is getInstance, a(intent) is getDynamicLink. The deep
// link is the link parameter of a long dynamic link in the intent's data; none gives null.
package com.google.firebase.k;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;

public class a {

    private static final a instance = new a();

    public static a b() {
        return instance;
    }

    public Task<b_2> a(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        String link = data == null || data.isOpaque() ? null : data.getQueryParameter("link");
        final b_2 result = link == null ? null : new b_2(Uri.parse(link));
        return Tasks.call(TaskExecutors.MAIN_THREAD, new Callable<b_2>() {
            @Override
            public b_2 call() {
                return result;
            }
        });
    }
}
