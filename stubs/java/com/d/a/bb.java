// Stand-in for Picasso's Transformation (shrunk name com.d.a.bb).
package com.d.a;

import android.graphics.Bitmap;

public interface bb {
    // transform: returns the transformed bitmap, recycling the source when it made a new one
    Bitmap a(Bitmap source);

    // key: names the transformation in the cache
    String a();
}
