/*
 * A ViewPager that, when wrapHeight is set, takes the height of its tallest child instead of
 * filling the space offered. Under an AT_MOST or UNSPECIFIED height it first measures normally. It
 * then measures each child with unbounded height and measures itself again with the largest child
 * height as an EXACTLY spec. An EXACTLY height from the parent is used unchanged.
 */
package com.galvemex.mobilesdk.sharedui.coachmarks

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.properties.Delegates

class WrappedViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    /**
     * Only a real change invalidates the view; the new sizing takes effect at the next measure
     * pass.
     */
    var wrapHeight: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        if (wrapHeight) {
            var myheightMeasureSpec = heightMeasureSpec
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            if (heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.AT_MOST) {

                /**
                 * First let the ViewPager measure itself
                 */
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)

                /**
                 * Then measure the height of all children
                 */
                val childViewHeights = getChildren(this).map {
                    // A zero UNSPECIFIED spec lets each child report its natural height; for
                    // example, children of 300 and 450 give 450.
                    measureChild(it, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                    return@map it.measuredHeight
                }

                /**
                 * Calculate a new heightMeasureSpec that is at least as big as the biggest child
                 */
                val newHeightMeasureSpec = childViewHeights.max() ?: 0
                // With no children max is null, so the height becomes EXACTLY 0.
                myheightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeightMeasureSpec, MeasureSpec.EXACTLY)
            }

            super.onMeasure(widthMeasureSpec, myheightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Lists only the views currently attached, so the wrapped height can change as the pager adds
     * or drops pages.
     */
    private fun getChildren(group: ViewGroup): List<View> = (0 until group.childCount).map { group.getChildAt(it) }

}
