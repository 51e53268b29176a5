/*
 * Slides a ViewPager by one page with a fake drag, as if the user swiped. Each move method cancels
 * any running animation, starts a fake drag and runs a ValueAnimator from 0 to the pager's inner
 * width. Every frame passes the change since the previous frame to fakeDragBy, signed by direction
 * and layout direction. The end or cancel callback ends the drag so the pager settles on a page.
 */
package com.galvemex.phonak.dsapp.commonui.coachmarks

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.text.BidiFormatter
import androidx.viewpager.widget.ViewPager

class ViewPagerAnimator(private val viewPager: ViewPager) : Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    private var valueAnimator: ValueAnimator? = null
    private var reverse = false
    var duration: Long = 800

    private fun createAnimator(): ValueAnimator {
        val valueAnimator: ValueAnimator =
            ValueAnimator.ofInt(0, viewPager.width - viewPager.paddingStart - viewPager.paddingEnd)
        valueAnimator.addListener(this)
        valueAnimator.addUpdateListener(this)
        valueAnimator.duration = duration
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        return valueAnimator
    }

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        // The guard skips endFakeDrag when no fake drag is in progress.
        if (viewPager.isFakeDragging) viewPager.endFakeDrag()
    }

    override fun onAnimationCancel(animator: Animator) {
        if (viewPager.isFakeDragging) viewPager.endFakeDrag()
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    private var oldDragPosition = 0
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val dragPosition = animator.animatedValue as Int
        // fakeDragBy takes relative offsets, so only the step since the last frame is passed, and
        // the move methods reset oldDragPosition to 0 first.
        val dragOffset = dragPosition - oldDragPosition
        oldDragPosition = dragPosition
        // A forward move in left-to-right layout drags by negative offsets (a step of 10 becomes
        // -10); reverse or right-to-left each flip the sign.
        viewPager.fakeDragBy(
            dragOffset.toFloat() * (if (reverse) 1 else -1) * (if (isRtl()) -1 else 1)
        )
    }

    fun moveToNext() {
        // Cancelling fires onAnimationCancel, which ends the previous fake drag before a new one
        // begins.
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

    private fun isRtl(): Boolean {
        return BidiFormatter.getInstance().isRtlContext()
    }

}
