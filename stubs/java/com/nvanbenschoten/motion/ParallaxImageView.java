// Stand-in for Motion's ParallaxImageView (com.nvanbenschoten.motion.ParallaxImageView): an ImageView, drawn a
// little larger than its bounds, that shifts its image against the device's tilt. The screen registers it with the
// SensorManager it keeps in a.
package com.nvanbenschoten.motion;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ParallaxImageView extends ImageView implements SensorEventListener {
    private static final float SCALE = 1.1f;
    public SensorManager a;

    public ParallaxImageView(Context context) {
        this(context, null);
    }

    public ParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleX(SCALE);
        setScaleY(SCALE);
    }

    // Orientation sensor: values[1] pitch (-180..180), values[2] roll (-90..90), in degrees.
    @Override
    public void onSensorChanged(SensorEvent event) {
        float roll = Math.max(-1, Math.min(1, event.values[2] / 90));
        float pitch = Math.max(-1, Math.min(1, event.values[1] / 90));
        setTranslationX(roll * getWidth() * (SCALE - 1) / 2);
        setTranslationY(-pitch * getHeight() * (SCALE - 1) / 2);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
