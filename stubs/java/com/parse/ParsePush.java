// Stand-in for Parse's ParsePush (com.parse.ParsePush). No push service here: subscribing to a channel succeeds at
// once (the callback hears it on the main looper).
package com.parse;

import android.os.Handler;
import android.os.Looper;

public final class ParsePush {

    public static void subscribeInBackground(String channel, final SaveCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.done(null);
            }
        });
    }
}
