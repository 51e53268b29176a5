/*
 * Shows a big progress drawable and spins it with one rotate animation loaded per view, whose
 * listener swaps interpolators as the animation starts, repeats and ends. Each of the three
 * constructors goes through setAspect, so the animation and image are in place before
 * startAnimation or stopAnimation is called.
 */
package com.galvemex.phonak.dsapp.views.helper.spinners;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.galvemex.phonak.dsapp.R;

/**
 * Displays a spinning progress image in the indeterminate progress phase
 */
public class Spinner extends AppCompatImageView {
	/**
	 * Loaded once in setAspect and reused by every startAnimation call, so an interpolator set by
	 * the listener stays on this same instance between runs.
	 */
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

		// accelerate on animation start, spin linearly while repeating and decelerate on animation end
		rotate.setAnimationListener(new Animation.AnimationListener() {

			// Modify interpolator at different used states
			@Override
			public void onAnimationStart(final Animation animation) {
				animation.setInterpolator(new AccelerateInterpolator(0.8f));
			}

			@Override
			public void onAnimationEnd(final Animation animation) {
				animation.setInterpolator(new DecelerateInterpolator());
			}

			@Override
			public void onAnimationRepeat(final Animation animation) {
				animation.setInterpolator(new LinearInterpolator());
			}
		});

		setImageDrawable(ContextCompat.getDrawable(context, R.drawable.spinner_big_progress));
	}

	public void startAnimation() {
		// Runs the shared rotate instance; onAnimationStart swaps in the accelerating interpolator
		// as the run begins.
		startAnimation(rotate);
	}

	public void stopAnimation() {
		// clearAnimation cancels the rotation and detaches it from the view, while rotate keeps
		// the animation for the next start.
		clearAnimation();
	}
}
