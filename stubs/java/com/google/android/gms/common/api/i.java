// Stand-in for Play services' GoogleApiClient (shrunk name com.google.android.gms.common.api.i): connecting
// reports success to the connection callbacks on the main looper, unless a disconnect comes first.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class i {
    public final Context context;
    private final ArrayList<l> callbacks;
    private boolean connected;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable connecting = new Runnable() {
        @Override
        public void run() {
            if (!connected) {
                connected = true;
                for (l callback : callbacks) {
                    callback.a(null);
                }
            }
        }
    };

    i(Context context, ArrayList<l> callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    // connect
    public void b() {
        handler.post(connecting);
    }

    // disconnect
    public void c() {
        handler.removeCallbacks(connecting);
        connected = false;
    }

    // isConnected
    public boolean d() {
        return connected;
    }
}
