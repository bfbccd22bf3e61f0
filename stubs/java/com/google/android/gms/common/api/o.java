// Stand-in for Play services' PendingResult (shrunk name com.google.android.gms.common.api.o): hands its result to
// the callback on the main looper.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public final class o {
    private final t result;

    public o(t result) {
        this.result = result;
    }

    // setResultCallback
    public void a(final u callback, TimeUnit unit) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(result);
            }
        });
    }
}
