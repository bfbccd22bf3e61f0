// Stand-in for Play services' Api (shrunk name com.google.android.gms.common.api.a): names a service a client uses.
package com.google.android.gms.common.api;

public final class a {
    final String name;

    public a(String name) {
        this.name = name;
    }
}
