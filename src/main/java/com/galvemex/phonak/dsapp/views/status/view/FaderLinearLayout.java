/*
 * Wraps all children in one inner LinearLayout and slides it up or fades it out to hide, and back
 * to show. `addView` redirects children into the container, and measuring and layout size this
 * view to the container. `setHidden` flips the `hidden` flag and starts `hide` or `show`. Only one
 * animation runs at a time: its end or cancel listener checks the flag and starts the opposite
 * animation if the request changed meanwhile.
 */
package com.galvemex.phonak.dsapp.views.status.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * A linear layout that allows fading/sliding in and out its content.
 */
public class FaderLinearLayout extends LinearLayout {

    /**
     * Y slides the container along its vertical translation; ALPHA fades its opacity.
     */
    private static enum AnimationType {
        Y,
        ALPHA,
    }

    private LinearLayout container;

    /**
     * The animation we're using to hide and show the content.
     */
    private AnimationType animationType;
    /**
     * Whether the content is hidden; starts hidden.
     */
    private boolean hidden;
    /**
     * Whether the animation is currently running.
     */
    private boolean animating;

    public FaderLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public FaderLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FaderLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Shows / hides the content.
     * <p>
     * If the state changes during an animation, the opposite animation
     * follows once the running one ends.
     *
     * @param hidden Whether to hide the content.
     */
    public void setHidden(boolean hidden) {
        // Acts only when the requested state differs. If an animation is running, hide or show
        // returns without starting, and the running animation's listener picks up the new flag
        // when it ends.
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
        // Children added from XML or code go into the container, so they move with the animation.
        container.addView(child, index, params);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The container fills this view's bounds from its top-left corner.
        container.layout(0, 0, r - l, b - t);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs pass straight through, so this view takes exactly the container's measured
        // size.
        container.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(container.getMeasuredWidth(), container.getMeasuredHeight());
    }

    /**
     * Internal initialization.
     */
    private void init(Context context) {
        // The animation type is fixed to Y here, so the ALPHA branches below run only if this
        // assignment changes.
        animationType = AnimationType.Y;
        hidden = true;

        container = new LinearLayout(context);
        // Orientation is copied once from this layout at construction; a later setOrientation call
        // on this view does not reach the container.
        container.setOrientation(getOrientation());

        switch (animationType) {
            case Y:
                // Starts hidden: the -1000 px offset places the content above the top edge, where
                // setClipChildren clips it, before its real height is known.
                container.setTranslationY(-1000);
                break;

            case ALPHA:
            default:
                container.setAlpha(0);
                break;
        }

        setClipChildren(true);
        setBackgroundColor(0x00000000);

        // Goes through super.addView because the overridden addView forwards into the container
        // itself.
        super.addView(container, -1, new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Hides the content.
     */
    private void hide() {
        // Y slides from 0 to minus the current height; for example, a 120 px tall container moves
        // from 0 to -120 over 1000 ms.
        if (!animating) {
            animating = true;

            // Get animation
            ObjectAnimator animator;
            switch (animationType) {
                case Y:
                    float height = container.getHeight();
                    animator = ObjectAnimator.ofFloat(container, "translationY", 0, -height);
                    break;

                case ALPHA:
                default:
                    animator = ObjectAnimator.ofFloat(container, "alpha", 1, 0);
                    break;
            }

            // Run animation
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clearing animating before the check lets the chained show actually start.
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

    /**
     * Shows the content.
     */
    private void show() {
        if (!animating) {
            animating = true;

            // Get animation
            ObjectAnimator animator;
            switch (animationType) {
                case Y:
                    // On the first show, the translation jumps from the -1000 set in init to
                    // -height, then slides to 0.
                    float height = container.getHeight();
                    animator = ObjectAnimator.ofFloat(container, "translationY", -height, 0);
                    break;

                case ALPHA:
                default:
                    // Keyframes 0, 0, 1 keep the content transparent for the first half of the
                    // animation's progress, then fade it in.
                    animator = ObjectAnimator.ofFloat(container, "alpha", 0, 0, 1);
                    break;
            }

            // Run animation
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
