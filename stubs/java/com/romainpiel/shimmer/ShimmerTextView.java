// Stand-in for Shimmer's ShimmerTextView (com.romainpiel.shimmer.ShimmerTextView): a TextView whose text a bright
// band sweeps across while a Shimmer runs on it.
package com.romainpiel.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShimmerTextView extends TextView {
    private final Matrix matrix = new Matrix();
    private LinearGradient gradient;

    public ShimmerTextView(Context context) {
        super(context);
    }

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Animated by Shimmer from 0 (band off the left edge) to 1 (off the right edge); null shader when stopped.
    void setShimmer(float progress, boolean running) {
        if (!running || getWidth() == 0) {
            getPaint().setShader(null);
        } else {
            if (gradient == null) {
                int base = getCurrentTextColor();
                gradient = new LinearGradient(-1, 0, 0, 0, new int[] {base, Color.WHITE, base},
                        new float[] {0, 0.5f, 1}, Shader.TileMode.CLAMP);
            }
            matrix.setScale(getWidth(), 1);
            matrix.postTranslate(progress * 2 * getWidth(), 0);
            gradient.setLocalMatrix(matrix);
            getPaint().setShader(gradient);
        }
        invalidate();
    }
}
