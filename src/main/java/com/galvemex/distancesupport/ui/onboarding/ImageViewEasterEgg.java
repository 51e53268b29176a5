/*
 * Image view that detects a pinch-in gesture and tells a listener about it. Every touch goes to a
 * ScaleGestureDetector, which calls back into this class. During the gesture onScale records the
 * smallest scale factor seen, and onScaleEnd fires the listener when that minimum is below 0.9. It
 * then resets the minimum to 1 for the next gesture.
 */
package com.galvemex.distancesupport.ui.onboarding;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Custom image view that can be use to initiate a easter egg
 */


public class ImageViewEasterEgg extends AppCompatImageView implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {
    private static final String TAG = ImageViewEasterEgg.class.getSimpleName();

    interface Listener {
        void onEasterEggEnabled();
    }

    /**
     * Smallest scale step of the current gesture; 1 means no shrinking step has been recorded yet.
     */
    float minimalScale = 1;
    Listener listener = null;

    private ScaleGestureDetector mScaleDetector;
    /**
     * Each factor compares two consecutive events, not the gesture start, so one step of 0.85
     * triggers but a slow pinch made of 0.95 steps never does.
     */
    private static final float ACCEPTANCETHRESHOLD = 0.9f;


    public ImageViewEasterEgg(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(getContext(), this);
        this.setOnTouchListener(this);
    }


    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleValue = detector.getScaleFactor();
        // Keeps the smallest factor below .99. Steps at or above .99 leave the
        // stored value unchanged.
        if(scaleValue<.99 && scaleValue<minimalScale) {
            minimalScale = scaleValue;
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on with the gesture; false would stop the onScale
        // calls for it.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        Log.d(TAG,"onScaleEnd : " + "scale value : " +  String.valueOf(minimalScale));
        if(listener != null) {
            if(minimalScale<ACCEPTANCETHRESHOLD ) {
                listener.onEasterEggEnabled();
            }
        }
        // The reset happens even without a listener, so each gesture is judged on its own.
        minimalScale = 1;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Touches the detector consumes are not passed on to the view's default touch handling.
        if (mScaleDetector.onTouchEvent(event)) {

            return true;
        }

        return super.onTouchEvent(event);
    }

    public void setEasterEggListner(Listener listner) {
        this.listener = listner;
    }
}
