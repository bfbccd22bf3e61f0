// Stand-in for Picasso's Callback (shrunk name com.d.a.m).
package com.d.a;

public interface m {
    // onSuccess
    void a();

    // onError
    void b();
}
