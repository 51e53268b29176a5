/*
 * Shows a small state icon and rotates it only while in progress. Two parallel setState overloads
 * map either the local State enum or SpinnerTextView.SpinnerState onto drawables; every branch
 * except the progress one clears any running animation before swapping the image. Each constructor
 * sets the idle background and a fixed content description, so that image shows before any state
 * is set.
 */
package com.galvemex.phonak.dsapp.views.helper.spinners;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.galvemex.phonak.dsapp.R;

public class SpinnerView extends AppCompatImageView {

    public SpinnerView(Context context) {
        super(context);
        init(context);
    }

    public SpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpinnerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setState(State state) {
        switch (state) {
            case IDLE:
                clearAnimation();
                setImageResource(R.drawable.spinner_small_background);
                break;
            case PROGRESS:
                setImageResource(R.drawable.spinner_small_progress);
                // A fresh animation is loaded on each call, so setting PROGRESS again restarts the
                // rotation from its beginning.
                Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
                startAnimation(rotate);
                break;
            case SUCCESS:
                clearAnimation();
                setImageResource(R.drawable.spinner_small_success);
                break;
            case ERROR:
                clearAnimation();
                setImageResource(R.drawable.spinner_small_error);
                break;

        }
    }

    /**
     * Mirrors setState(State) case by case, with OFF, ON, SUCCESS and FAIL matching IDLE,
     * PROGRESS, SUCCESS and ERROR, except that FAIL shows spinner_error instead of
     * spinner_small_error.
     */
    public void setState(SpinnerTextView.SpinnerState state) {
        switch (state) {
            case OFF:
                clearAnimation();
                setImageResource(R.drawable.spinner_small_background);
                break;
            case ON:
                setImageResource(R.drawable.spinner_small_progress);
                Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
                startAnimation(rotate);
                break;
            case SUCCESS:
                clearAnimation();
                setImageResource(R.drawable.spinner_small_success);
                break;
            case FAIL:
                clearAnimation();
                setImageResource(R.drawable.spinner_error);
                break;

        }
    }

    private void init(Context context) {
        setImageResource(R.drawable.spinner_small_background);
        // Set once here and never changed by setState, so accessibility services read the same
        // text in every state.
        setContentDescription("ContentDescription");
    }

    public enum State {
        IDLE, PROGRESS, SUCCESS, ERROR
    }
}
