/*
 * Image view that shows the large progress drawable and spins it with the rotate animation.
 * startAnimation() starts the spin and stopAnimation() stops it. Each constructor calls setAspect
 * once, which loads the single rotate animation and sets the drawable. Later start and stop calls
 * all reuse that one animation.
 */
package com.galvemex.common.ui.spinners;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.galvemex.common.ui.R;

public class Spinner extends AppCompatImageView {

    private Animation rotate;

    public Spinner(Context context) {
        super(context);
        setAspect(context);
    }

    public Spinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAspect(context);
    }

    public Spinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAspect(context);
    }

    private void setAspect(Context context) {
        rotate = AnimationUtils.loadAnimation(context, R.anim.rotate);

        // The listener swaps the interpolator on the shared animation: accelerating when a run
        // starts, linear on each repeat, decelerating when it ends. Each change applies to the
        // frames drawn after it.
        rotate.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                // A factor of 0.8 makes the ease-in gentler than the default of 1.0.
                Interpolator accelerateInterpolator = new AccelerateInterpolator(0.8f);
                animation.setInterpolator(accelerateInterpolator);
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                Interpolator decerlerateInterpolator = new DecelerateInterpolator();
                animation.setInterpolator(decerlerateInterpolator);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
                Interpolator linearInterpolator = new LinearInterpolator();
                animation.setInterpolator(linearInterpolator);
            }
        });

        setImageDrawable(ContextCompat.getDrawable(context, R.drawable.spinner_big_progress));
    }

    public void startAnimation() {
        // Reuses the same Animation object on every call; onAnimationStart resets its
        // interpolator, so a decelerating one left from the last run is replaced.
        startAnimation(rotate);
    }

    public void stopAnimation(){
        clearAnimation();
    }
}
