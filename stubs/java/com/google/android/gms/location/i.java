// Stand-in for Play services' LocationServices (shrunk name com.google.android.gms.location.i): the location API
// and its fused provider.
package com.google.android.gms.location;

public final class i {
    public static final com.google.android.gms.common.api.a a = new com.google.android.gms.common.api.a("location");
    public static final c b = new c();
}
