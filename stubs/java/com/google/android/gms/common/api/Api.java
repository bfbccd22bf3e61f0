// Stand-in for Play services' Api (com.google.android.gms.common.api.Api): names a service a client uses.
package com.google.android.gms.common.api;

public final class Api {
    final String name;

    public Api(String name) {
        this.name = name;
    }
}
