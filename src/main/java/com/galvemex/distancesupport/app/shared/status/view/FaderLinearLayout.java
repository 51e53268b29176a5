/*
 * Slides or fades its content in and out by moving every child into an inner LinearLayout and
 * animating that container's translationY or alpha. The view starts hidden. setHidden records the
 * target state and calls hide or show only when the target changes. Only one one-second animation
 * runs at a time. When an animation ends or is cancelled, its listener compares the latest target
 * and starts the opposite animation if the target flipped meanwhile, so rapid toggles settle on
 * the last request. Measurement and layout are passed through to the container.
 */
package com.galvemex.distancesupport.app.shared.status.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class FaderLinearLayout extends LinearLayout {

    private LinearLayout container;
    /**
     * hidden is the requested state, not necessarily what is on screen. animating blocks a second
     * animation from starting while one runs.
     */
    private boolean hidden;
    private boolean animating;
    /**
     * Selects which property hide and show animate; init sets it to Y.
     */
    private AnimationType animationType;

    private enum AnimationType {
        Y,
        ALPHA
    }

    public FaderLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public FaderLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FaderLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Passing the current target does nothing, so repeated calls with the same value start no
     * animation.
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
        // ViewGroup's other addView overloads all end in this three-argument form, so children
        // from XML or code land in the container rather than in this view.
        container.addView(child, index, params);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The container fills this view. Its translation is applied when drawing, and clipping
        // hides the part pushed outside.
        container.layout(0, 0, r - l, b - t);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Translation does not affect measurement, so this view keeps the container's full
        // measured size even while its content is slid away.
        container.measure(widthMeasureSpec, heightMeasureSpec);
        int w = container.getMeasuredWidth();
        int h = container.getMeasuredHeight();
        setMeasuredDimension(w, h);
    }

    /**
     * The orientation is copied from this view once, at construction. The starting translation of
     * -1000 puts the content out of sight before any real height is known. setClipChildren stops
     * it from drawing over neighbours.
     */
    private void init(Context c) {
        animationType = AnimationType.Y;
        hidden = true;
        container = new LinearLayout(c);
        container.setOrientation(getOrientation());
        switch (animationType) {
            case ALPHA:
                container.setAlpha(0);
                break;
            case Y:
            default:
                container.setTranslationY(-1000);
                break;
        }
        setClipChildren(true);
        setBackgroundColor(0);
        // super.addView bypasses the override above, so the container becomes this view's own
        // direct child.
        super.addView(container, -1, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * If another animation is running, this returns at once. That animation's end listener calls
     * hide later if hidden is still true.
     */
    private void hide() {
        if (!animating) {
            animating = true;
            ObjectAnimator animator;
            switch (animationType) {
                case ALPHA:
                    animator = ObjectAnimator.ofFloat(container, "alpha", 1.0f, 0);
                    break;
                case Y:
                default:
                    // The height is read when the animation starts. If the container has not been
                    // laid out yet, it is 0 and the slide moves nothing.
                    float h = (float) container.getHeight();
                    animator = ObjectAnimator.ofFloat(container, "translationY", 0, -h);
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
            // Both directions last 1000 ms.
            animator.setDuration(1000);
            animator.start();
        }
    }

    private void show() {
        if (!animating) {
            animating = true;
            ObjectAnimator animator;
            switch (animationType) {
                case ALPHA:
                    // Three evenly spaced keyframes hold alpha at 0 for the first 500 ms and then
                    // raise it to 1 over the remaining 500 ms.
                    animator = ObjectAnimator.ofFloat(container, "alpha", 0, 0, 1.0f);
                    break;
                case Y:
                default:
                    float h = (float)container.getHeight();
                    // Slides from one container height above its place back down to 0.
                    animator = ObjectAnimator.ofFloat(container, "translationY", -h, 0);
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
