/*
 * Paints a divider drawable at the bottom edge of list children, spanning the list between its
 * left and right padding. Each child is measured through the layout manager with its decorations
 * and margins. Its vertical translation is added so the dividers follow animated items.
 */
package app.ixsaria.ui.common.utils

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Draws the divider under each child, across the list's width; the list's first and last item can
 * be left without one.
 */
class HorizontalDividerItemDecoration(
    private val drawable: Drawable,
    private val skipFirstItemDivider: Boolean = false,
    private val skipLastItemDivider: Boolean = false,
) : RecyclerView.ItemDecoration() {

    /**
     * One Rect is reused for every child, so drawing allocates none.
     */
    private val bounds = Rect()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return
        val first = if (skipFirstItemDivider) 1 else 0
        // Positions from first up to, but not including, last get a divider. For example, 5 items
        // with both skips set draw dividers for positions 1, 2 and 3.
        val last = state.itemCount - if (skipLastItemDivider) 1 else 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // A child with no adapter position, such as one being removed, still gets a divider.
            if (position != RecyclerView.NO_POSITION && position !in first until last) continue
            layoutManager.getDecoratedBoundsWithMargins(child, bounds)
            val bottom = bounds.bottom + child.translationY.roundToInt()
            // The divider is drawn upward by its intrinsic height from the child's bottom edge.
            drawable.setBounds(parent.paddingLeft, bottom - drawable.intrinsicHeight, parent.width - parent.paddingRight, bottom)
            drawable.draw(canvas)
        }
    }
}
