// Stand-in for Play services' GoogleMap (shrunk name com.google.android.gms.maps.c_2): keeps the camera and the
// markers; moving the camera tells the camera listener on the main looper.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public final class c_2 {
    public final f a = new f();
    final ArrayList<com.google.android.gms.maps.model.d> markers = new ArrayList<com.google.android.gms.maps.model.d>();
    CameraPosition camera;
    private final n uiSettings = new n();

    // getUiSettings
    public n a() {
        return uiSettings;
    }

    // addMarker
    public com.google.android.gms.maps.model.d a(MarkerOptions options) {
        com.google.android.gms.maps.model.d marker = new com.google.android.gms.maps.model.d(options);
        markers.add(marker);
        return marker;
    }

    // moveCamera
    public void a(final a update) {
        camera = update.position;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (a.listener != null) {
                    a.listener.a(update.position);
                }
            }
        });
    }
}
