/*
 * Watches pinch gestures on an image and calls a listener when a single gesture pinches in far
 * enough. Touches go through onTouch to a ScaleGestureDetector; onScale keeps the smallest
 * per-event scale factor, and onScaleEnd compares it with the threshold, notifies, and resets it
 * for the next gesture. The listener is optional and is set after construction.
 */
package com.galvemex.phonak.dsapp.views.introduction;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewEasterEgg extends AppCompatImageView implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener
{
    private static final String TAG = ImageViewEasterEgg.class.getSimpleName();


    /**
     * A stored factor of 0.85 fires the listener since 0.85 < 0.90; a factor of 0.95 passes the
     * 0.990 filter in onScale and is stored, but it is not below this threshold, so nothing fires.
     */
    private static final float ACCEPTANCETHRESHOLD = 0.90f;

    private ScaleGestureDetector mScaleDetector;

    /**
     * Starts at 1.0 so that any qualifying factor below 0.990 replaces it.
     */
    float minimalScale = 1.0f;
    ImageViewEasterEgg.Listener listener = null;

    public ImageViewEasterEgg(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(getContext(), this);
        setOnTouchListener(this);
    }
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector)
    {
        //return true if you want the scale gesture to continue
        return true;
    }

    /**
     * getScaleFactor is relative to the previous event; only factors below 0.990 (a pinch-in)
     * count, and the smallest is kept.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector)
    {
        float currentScale = detector.getScaleFactor();

        if(currentScale < 0.990 && currentScale < minimalScale)
            minimalScale = currentScale;

        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector)
    {
        //we reset our minimalScale attribute here
        Log.d(TAG,"onScaleEnd : scale value : "+minimalScale);

        if(listener != null && minimalScale< ACCEPTANCETHRESHOLD)
            listener.onEasterEggEnabled();

        minimalScale = 1.0f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // When the detector consumes the event, the view's own touch handling is skipped;
        // otherwise the event falls back to the normal onTouchEvent.
        if(mScaleDetector.onTouchEvent(event)) return true;

        return super.onTouchEvent(event);
    }

    public void setEasterEggListener(ImageViewEasterEgg.Listener listener){
        this.listener = listener;
    }


    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface Listener
    {
        void onEasterEggEnabled();
    }
}
