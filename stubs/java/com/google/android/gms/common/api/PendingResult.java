// Stand-in for Play services' PendingResult (com.google.android.gms.common.api.PendingResult): hands its result
// to the callback on the main looper.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public final class PendingResult {
    private final Result result;

    public PendingResult(Result result) {
        this.result = result;
    }

    // Called with a unit but no wait time; the stand-in's result is there at once.
    public void setResultCallback(final ResultCallback callback, TimeUnit unit) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
