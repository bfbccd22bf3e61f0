/*
 * Image view that scales its drawable to the view's width and anchors it at the top, cropping
 * whatever extends below.
 */
package com.branebex.pamper.UI;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Scales its image to fill its width and shows the top of it. */
public class TopCropImageView extends ImageView {

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0) {
            // This runs on every frame change. A view 1080 wide over a drawable 540 wide gets
            // scale 2.0, and with no translation the top-left corner stays fixed.
            float scale = (float) (right - left) / drawable.getIntrinsicWidth();
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            setImageMatrix(matrix);
        }
        return super.setFrame(left, top, right, bottom);
    }
}
