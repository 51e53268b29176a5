package app.ixsaria.ui.common.utils

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Draws the divider under each child, across the list's width; the first and the last child can
 * be left without one.
 */
class HorizontalDividerItemDecoration(
    private val drawable: Drawable,
    private val skipFirstItemDivider: Boolean = false,
    private val skipLastItemDivider: Boolean = false,
) : RecyclerView.ItemDecoration() {

    private val bounds = Rect()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return
        val first = if (skipFirstItemDivider) 1 else 0
        val last = parent.childCount - if (skipLastItemDivider) 1 else 0
        for (i in first until last) {
            val child = parent.getChildAt(i)
            layoutManager.getDecoratedBoundsWithMargins(child, bounds)
            val bottom = bounds.bottom + child.translationY.roundToInt()
            drawable.setBounds(parent.paddingLeft, bottom - drawable.intrinsicHeight, parent.width - parent.paddingRight, bottom)
            drawable.draw(canvas)
        }
    }
}
