/*
 * Draws a divider against the right edge of every child except the last, reaching from top to
 * bottom of the list or of its padded area. Drawing happens in onDraw, beneath the item views, and
 * no item offsets are added, so the divider sits over the child's own area.
 */
package app.ixsaria.ui.common.utils

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.roundToInt

class VerticalDividerItemDecoration(private val divider: Drawable) :
    RecyclerView.ItemDecoration() {

    /**
     * Reused for every child on every frame instead of allocating a new Rect.
     */
    private val bounds = Rect()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        // Without a layout manager there are no decorated bounds, so nothing is drawn.
        val layoutManager = parent.layoutManager ?: return
        // The save count is restored at the end so the padding clip does not leak into later
        // drawing.
        val save = canvas.save()

        val top: Int
        val bottom: Int

        // When the list clips to padding, the divider height and the clip both stay inside the
        // padding.
        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            canvas.clipRect(parent.paddingLeft, top, parent.width - parent.paddingRight, bottom)

        } else {
            top = 0
            bottom = parent.height
        }

        // The last child is skipped so it gets no divider
        for (i in 0 until parent.childCount - 1) {
            val child =
                parent.getChildAt(i)

            // The bounds include decoration insets and margins, so the divider lines up with the
            // child's outer edge.
            layoutManager.getDecoratedBoundsWithMargins(
                child,
                bounds
            )

            // Adding the translation makes the divider follow a moving child; e.g. right 300,
            // translationX 10.4 and width 2 give 308 to 310.
            val offset = child.translationX.roundToInt()
            val right = bounds.right + offset
            val left = right - divider.intrinsicWidth

            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
        canvas.restoreToCount(save)
    }
}
