/*
 * Picasso transformation that frames an image: it fills a larger bitmap with the border colour and
 * draws the source over its middle.
 */
package com.branebex.pamper.UI;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/** Draws the loaded bitmap inside a border of the given width and colour. */
public final class ImageBorderTransform implements Transformation {
    private final int borderPx;
    private final int color;

    public ImageBorderTransform(int borderPx, int color) {
        this.borderPx = borderPx;
        this.color = color;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // Each side grows by borderPx, so a 100 by 60 source with borderPx 4 gives a 108 by 68
        // result.
        Bitmap framed = Bitmap.createBitmap(source.getWidth() + 2 * borderPx, source.getHeight() + 2 * borderPx,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(framed);
        canvas.drawColor(color);
        canvas.drawBitmap(source, borderPx, borderPx, new Paint(Paint.FILTER_BITMAP_FLAG));
        // Picasso expects a transformation that returns a new bitmap to recycle the source.
        source.recycle();
        return framed;
    }

    @Override
    public String key() {
        // Picasso caches by this key, so it holds both the width and the colour.
        return "border(" + borderPx + "," + color + ")";
    }
}
