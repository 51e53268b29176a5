/*
 * Lets a ViewPager take the height of its tallest child when wrapHeight is set and the parent does
 * not fix the height. It measures once with the parent's spec, measures every child again with an
 * unbounded height, then measures itself a second time with the largest child height as an exact
 * height. With an exact parent height, or with wrapHeight off, it measures as a plain ViewPager.
 */
package com.galvemex.phonak.dsapp.commonui.coachmarks

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import kotlin.properties.Delegates

class WrappedViewPager : ViewPager {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    /**
     * Defines if height of [WrappedViewPager] will be equal to the height of its tallest child.
     */
    var wrapHeight: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (newValue != oldValue) invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        if (wrapHeight) {
            val mode = View.MeasureSpec.getMode(heightMeasureSpec)
            // Only wrap when the parent does not impose an exact height.
            if (mode == View.MeasureSpec.UNSPECIFIED || mode == View.MeasureSpec.AT_MOST) {
                // The first pass uses the parent's spec so the pager's children are in place
                // before they are measured.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                val heights = children.map {
                    // An UNSPECIFIED height lets each child report its natural height.
                    measureChild(it, widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                    it.measuredHeight
                }
                // With no children the height falls back to 0; with children of heights 120 and
                // 300 the pager becomes exactly 300 tall.
                val maxHeight = heights.maxOrNull() ?: 0
                val childHeight = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY)
                super.onMeasure(widthMeasureSpec, childHeight)
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Copies the current children into a new list, in index order.
     */
    private val ViewGroup.children: List<View>
        get() = mutableListOf<View>().also { list ->
            for (index in 0 until childCount) {
                list.add(getChildAt(index))
            }
        }
}
