// Stand-in for Parse's ParsePush (com.parse.ParsePush). No push service here: subscribing to a channel or
// unsubscribing from it succeeds at once, in this process's channel set (the callback hears it on the main looper).
package com.parse;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ParsePush {

    /** The channels this installation is subscribed to. */
    public static final Set<String> channels = Collections.synchronizedSet(new HashSet<String>());

    public static void subscribeInBackground(String channel, SaveCallback callback) {
        channels.add(channel);
        done(callback);
    }

    public static void unsubscribeInBackground(String channel, SaveCallback callback) {
        channels.remove(channel);
        done(callback);
    }

    private static void done(final SaveCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A null callback throws here, unlike Parse, which accepts null.
                callback.done(null);
            }
        });
    }
}
