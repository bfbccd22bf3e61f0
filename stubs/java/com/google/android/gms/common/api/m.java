// Stand-in for Play services' GoogleApiClient.OnConnectionFailedListener (shrunk name
// com.google.android.gms.common.api.m).
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public interface m {
    // onConnectionFailed
    void a(ConnectionResult result);
}
