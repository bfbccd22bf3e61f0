// Stand-in for Play services' Result (shrunk name com.google.android.gms.common.api.t).
package com.google.android.gms.common.api;

public interface t {
}
