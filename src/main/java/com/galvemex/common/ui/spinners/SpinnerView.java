/*
 * Small image view that shows a drawable chosen either by its own State or by a
 * SpinnerTextView.SpinnerState. It rotates only the progress drawable and clears any animation for
 * every other state. It starts on the background drawable with a fixed content description.
 */
package com.galvemex.common.ui.spinners;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;

import com.galvemex.common.ui.R;

public class SpinnerView extends AppCompatImageView {
    public SpinnerView(Context context) {
        super(context);
        init(context);
    }

    public SpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public enum State {
        IDLE, PROGRESS, SUCCESS, ERROR
    }

    /**
     * IDLE shows the background, PROGRESS shows the progress drawable rotating, SUCCESS shows the
     * success drawable, and ERROR shows the small error drawable.
     */
    public void setState(State state) {
        switch (state) {
            case IDLE:
                clearAnimation();
                setImageResource(R.drawable.spinner_small_background);
                break;
            case PROGRESS:
                setImageResource(R.drawable.spinner_small_progress);
                // A new Animation is loaded on each call, so setting PROGRESS again restarts the
                // rotation from the beginning.
                startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate));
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
     * Maps one-to-one onto the State overload (OFF to IDLE, ON to PROGRESS, SUCCESS to SUCCESS),
     * except that FAIL shows spinner_error rather than spinner_small_error.
     */
    public void setState(SpinnerTextView.SpinnerState state) {
        switch (state) {
            case OFF:
                clearAnimation();
                setImageResource(R.drawable.spinner_small_background);
                break;
            case ON:
                setImageResource(R.drawable.spinner_small_progress);
                startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate));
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
        // The content description is a fixed literal and does not change with the state.
        setContentDescription("ContentDescription");
    }

}
