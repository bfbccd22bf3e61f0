// Stand-in for Play services' GoogleApiClient.Builder (shrunk name com.google.android.gms.common.api.j).
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;

public final class j {
    private final Context context;
    private final ArrayList<l> callbacks = new ArrayList<l>();

    public j(Context context) {
        this.context = context;
    }

    // addApi: every stand-in service is always there.
    public j a(a api) {
        return this;
    }

    public j a(l connectionCallbacks) {
        callbacks.add(connectionCallbacks);
        return this;
    }

    // addOnConnectionFailedListener: the stand-in client always connects.
    public j a(m failedListener) {
        return this;
    }

    public i a() {
        return new i(context, callbacks);
    }
}
