// Stand-in for Play services' GoogleMap (com.google.android.gms.maps.GoogleMap): keeps the camera and the markers;
// moving the camera tells the camera listener on the main looper.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public final class GoogleMap {
    public final f a = new f();
    final ArrayList<Marker> markers = new ArrayList<Marker>();
    CameraPosition camera;
    private final UiSettings uiSettings = new UiSettings();

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void moveCamera(final CameraUpdate update) {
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

    // Stand-in for GoogleMap.OnCameraChangeListener.
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }
}
