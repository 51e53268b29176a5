/*
 * Moves a ViewPager by one page through a fake drag driven by a ValueAnimator. moveToNext or
 * moveToPrevious cancels any running animation, resets the drag state, begins a fake drag and
 * starts a fresh animator. Each frame passes the change since the previous frame to fakeDragBy.
 * When the animator ends or is cancelled, the fake drag ends so the pager settles on a page.
 */
package com.galvemex.mobilesdk.sharedui.coachmarks

import android.animation.Animator
import android.animation.ValueAnimator
import android.support.v4.text.BidiFormatter
import android.support.v4.view.ViewPager
import android.view.animation.AccelerateDecelerateInterpolator

class ViewPagerAnimator(val viewPager: ViewPager) : Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    /**
     * Milliseconds; read only when an animator is created, so a change applies from the next move.
     */
    var duration = 800L
    /**
     * Last animated value seen, used to turn absolute values into per-frame deltas.
     */
    private var oldDragPosition = 0
    private var valueAnimator: ValueAnimator? = null
    private var reverse: Boolean = false

    private fun createAnimator(): ValueAnimator {
        // Runs over the content width, one page. For example, width 1080 with 40 padding on each
        // side gives 0..1000.
        val animator = ValueAnimator.ofInt(0, viewPager.width - viewPager.paddingStart - viewPager.paddingEnd)
        animator.addListener(this)
        animator.addUpdateListener(this)
        animator.duration = duration
        animator.interpolator = AccelerateDecelerateInterpolator()

        return animator
    }

    /**
     * ValueAnimator.cancel also calls onAnimationEnd, so the isFakeDragging checks keep
     * endFakeDrag from running twice.
     */
    override fun onAnimationCancel(animation: Animator) {
        if (viewPager.isFakeDragging) {
            viewPager.endFakeDrag()
        }

    }

    override fun onAnimationEnd(animation: Animator) {
        if (viewPager.isFakeDragging) {
            viewPager.endFakeDrag()
        }
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val dragPosition = valueAnimator.animatedValue as Int
        // oldDragPosition starts at 0, so the total drag is the content width, 1000 in the 1080 example.
        val dragOffset = dragPosition - oldDragPosition
        oldDragPosition = dragPosition
        // Next in LTR gives -1, so positive deltas drag left and pull the following page in;
        // previous gives +1; RTL flips both.
        val direction = (if (reverse) 1 else -1) * (if (isRtl()) -1 else 1)
        viewPager.fakeDragBy((direction * dragOffset).toFloat())
    }

    fun moveToNext() {
        // Cancelling ends any previous fake drag through the listener before a new one begins.
        valueAnimator?.cancel()
        oldDragPosition = 0
        reverse = false
        viewPager.beginFakeDrag()

        valueAnimator = createAnimator()
        valueAnimator?.start()
    }

    fun moveToPrevious() {
        valueAnimator?.cancel()
        oldDragPosition = 0
        reverse = true
        valueAnimator = createAnimator()
        viewPager.beginFakeDrag()
        valueAnimator?.start()
    }

    /**
     * Uses the default locale's direction via BidiFormatter, not the ViewPager's own layout
     * direction.
     */
    fun isRtl(): Boolean {
        val bidiFormatter = BidiFormatter.getInstance()

        return bidiFormatter.isRtlContext
    }
}
