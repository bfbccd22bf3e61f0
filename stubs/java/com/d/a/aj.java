// Stand-in for Picasso (shrunk name com.d.a.aj): hands on to Picasso 2.5.2, one instance per application (a test
// run makes a new Application per test; the last one's Picasso is left as it is, since shutting it down would
// unregister a receiver from an application already torn down).
package com.d.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

public final class aj {
    private static Context owner;
    private static aj current;
    private final Picasso picasso;

    private aj(Context context) {
        this.picasso = new Picasso.Builder(context).build();
    }

    // with
    public static synchronized aj a(Context context) {
        Context app = context.getApplicationContext();
        if (app != owner) {
            owner = app;
            current = new aj(app);
        }
        return current;
    }

    // load
    public az a(String url) {
        return new az(picasso.load(url));
    }
}
