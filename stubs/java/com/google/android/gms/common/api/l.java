// Stand-in for Play services' GoogleApiClient.ConnectionCallbacks (shrunk name com.google.android.gms.common.api.l).
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface l {
    // onConnected
    void a(Bundle connectionHint);

    // onConnectionSuspended
    void a(int cause);
}
