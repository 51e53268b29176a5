/*
 * An image view that watches for a pinch-in gesture and notifies a registered Listener when the
 * pinch shrinks far enough. Touches go through the ScaleGestureDetector. Its callbacks record the
 * scale during the gesture, then at the end compare it with the threshold and reset it for the
 * next gesture.
 */
package com.galvemex.distancesupport.ui.introduction;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class ImageViewEasterEgg extends AppCompatImageView implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {

    private static final String TAG = ImageViewEasterEgg.class.getSimpleName();

    private static final float ACCEPTANCETHRESHOLD = 0.9f;
    private ScaleGestureDetector mScaleDetector;

    float minimalScale = 1.f;
    Listener listener = null;

    interface Listener {
        void onEasterEggEnabled();
    }

    public ImageViewEasterEgg(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
        mScaleDetector = new ScaleGestureDetector(getContext(),this);
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();

        // Each factor below 0.99 overwrites minimalScale, so onScaleEnd checks the last such value
        // in the gesture, not the smallest.
        if (factor < 0.99) {
            //scale is decreasing from initial scale (1.f)
            this.minimalScale = factor;
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        Log.d(TAG, "onScaleEnd : scale value : " + minimalScale);

        // Fires only when a listener is set and the stored scale is under 0.9. For example, 0.85
        // fires and 0.95 does not.
        if (listener != null && minimalScale < ACCEPTANCETHRESHOLD) {
            listener.onEasterEggEnabled();
        }
        // Reset initial values for the next easter egg call.
        minimalScale = 1.f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mScaleDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setEasterEggListener(Listener listener) {
        this.listener = listener;
    }
}
