// Stand-in for Picasso's RequestCreator (shrunk name com.d.a.az): hands on to Picasso's.
package com.d.a;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

public final class az {
    private final RequestCreator request;

    az(RequestCreator request) {
        this.request = request;
    }

    // transform
    public az a(final bb transformation) {
        request.transform(new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                return transformation.a(source);
            }

            @Override
            public String key() {
                return transformation.a();
            }
        });
        return this;
    }

    // into: the callback (may be null) hears when the image is in the view or has failed
    public void a(ImageView target, final m callback) {
        request.into(target, callback == null ? null : new Callback() {
            @Override
            public void onSuccess() {
                callback.a();
            }

            @Override
            public void onError() {
                callback.b();
            }
        });
    }
}
