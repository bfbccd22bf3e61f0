// Stand-in for Play services' ResultCallback (shrunk name com.google.android.gms.common.api.u).
package com.google.android.gms.common.api;

public interface u {
    // onResult
    void a(t result);
}
