/*
 * Slides or fades its content in and out when setHidden is called. Children added to it go into an
 * inner container, and only that container is animated, laid out and measured. The layout starts
 * hidden, with the container moved 1000 pixels up. Only one one-second animation runs at a time,
 * and when an animation ends or is cancelled it checks the hidden flag again and starts the
 * opposite animation if the wanted state changed meanwhile.
 */
package com.galvemex.distancesupport.ui.status.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class FaderLinearLayout extends LinearLayout {
	private enum AnimationType {
		Y,
		ALPHA
	}

	private AnimationType animationType;

	private boolean hidden;
	private boolean animating;

	private LinearLayout container;

	public FaderLinearLayout(Context context) {
		super(context);
		init(context);
	}

	public FaderLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FaderLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Only a real change of the wanted state starts an animation; repeated calls with the same
	 * value do nothing.
	 */
	public void setHidden(boolean hidden) {
		if (hidden) {
			if (!this.hidden) {
				this.hidden = true;
				hide();
			}
		} else {
			if (this.hidden) {
				this.hidden = false;
				show();
			}
		}
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		container.addView(child, index, params);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The container fills this layout's whole bounds.
		container.layout(0, 0, r - l, b - t);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		container.measure(widthMeasureSpec, heightMeasureSpec);
		// This layout takes the container's measured size.
		setMeasuredDimension(container.getMeasuredWidth(), container.getMeasuredHeight());
	}

	@SuppressWarnings("ResourceType")
	private void init(Context context) {
		// Always Y here, so the ALPHA branches are only used if this assignment changes.
		animationType = AnimationType.Y;

		hidden = true;

		container = new LinearLayout(context);
		container.setOrientation(getOrientation());

		switch (animationType) {
			case Y:
				container.setTranslationY(-1000);
				break;
			case ALPHA:
			default:
				container.setAlpha(0.0f);
				break;
		}

		// Clipping keeps the container out of sight while it is moved above this layout's top.
		setClipChildren(true);
		setBackgroundColor(0x00000000);

		// super.addView avoids the override above, which would try to add the container to itself.
		super.addView(container, -1, new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private void hide() {
		// If an animation is running, this only records the wish through hidden, and the running
		// animation's end listener calls hide.
		if (!animating) {
			animating = true;

			final ObjectAnimator animator;

			switch (animationType) {
				case ALPHA:
					animator = ObjectAnimator.ofFloat(container, "alpha", 1.0f, 0.0f);
					break;
				case Y:
				default:
					float height = container.getHeight();
					// Slides up by the container's current height; a height of zero gives no
					// visible movement.
					animator = ObjectAnimator.ofFloat(container, "translationY", 0.0f, -height);
					break;
			}

			animator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					animating = false;
					if (!hidden) {
						show();
					}
				}

				@Override
				public void onAnimationCancel(Animator animation) {
					animating = false;
					if (!hidden) {
						show();
					}
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}
			});

			animator.setDuration(1000);

			animator.start();
		}
	}

	private void show() {
		if (!animating) {
			animating = true;

			final ObjectAnimator animator;

			switch (animationType) {
				case Y:
					float height = container.getHeight();
					// Slides down from one container height above, so the start position is reset
					// from the current height and not the initial 1000-pixel offset.
					animator = ObjectAnimator.ofFloat(container, "translationY", -height, 0.0f);
					break;
				case ALPHA:
				default:
					// With three keyframes spread over 1000 ms, alpha stays at 0 for the first 500
					// ms, then rises to 1.
					animator = ObjectAnimator.ofFloat(container, "alpha", 0.0f, 0.0f, 1.0f);
					break;
			}

			animator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					animating = false;
					if (hidden) {
						hide();
					}
				}

				@Override
				public void onAnimationCancel(Animator animation) {
					animating = false;
					if (hidden) {
						hide();
					}
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}
			});

			animator.setDuration(1000);

			animator.start();
		}
	}
}
