package app.ixsaria.health.view.scale

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.annotation.AttrRes

import app.ixsaria.android.ui.R
import app.ixsaria.ui.common.extensions.isRtl
import app.ixsaria.ui.common.utils.ThemeUtils

/**
 * View for drawing/displaying measurements as a colored bar. Used to indicate the ratio of several
 * items to the total.
 */
class MeasurementScaleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class Orientation {
        VERTICAL, HORIZONTAL
    }

    /**
     * The Orientation determines whether items are drawn vertically
     * or horizontally.
     */
    var orientation: Orientation = Orientation.HORIZONTAL
        set(orientation) {
            // An unchanged orientation skips the redraw.
            if (orientation == field) return
            field = orientation
            // redraw
            invalidate()
        }

    // View preparation for drawing.
    private val items: MutableList<ItemWrapper> = mutableListOf()
    private var emptyStateItemWrapper: ItemWrapper? = null
    private val itemPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var initTop: Float = 0f
    private var initLeft: Float = 0f
    private val isRtl: Boolean = context.isRtl

    init {
        if (isInEditMode) {
            // The layout preview shows four equal quarters.
            items.add(ItemWrapper(Item(1, R.attr.colorChart01), 4f))
            items.add(ItemWrapper(Item(1, R.attr.colorChart02), 4f))
            items.add(ItemWrapper(Item(1, R.attr.colorChart03), 4f))
            items.add(ItemWrapper(Item(1, R.attr.colorChart04), 4f))
        }
    }

    /**
     * Takes a collection of colors and values
     * to prepare for rendering of items.
     */
    fun setItems(newItems: List<Item>) {
        items.clear()
        // Total value of all passed items.
        val total: Float = newItems.sumBy { it.value }.toFloat()
        // A zero or negative total falls back to the empty-state item. If none was set, the list
        // stays empty and nothing is drawn.
        if (total > 0) {
            // Wrap each item to prepare for rendering.
            newItems.forEach { items.add(ItemWrapper(it, total)) }
        } else {
            // Render the empty-state item, if one is set, so the user has an idea of the UI state.
            emptyStateItemWrapper?.let { items.add(it) }
        }
        // Redraw.
        invalidate()
    }

    /**
     * This does not redraw or change the current items. It applies at the next setItems with no
     * positive total, and 1/1 makes it fill the whole bar.
     */
    fun setEmptyStateColor(colorResId: Int) {
        emptyStateItemWrapper = ItemWrapper(Item(1, colorResId), 1f)
    }

    protected override fun onDraw(canvas: Canvas) {
        drawItems(items, canvas)
    }

    private fun drawItems(wrappers: List<ItemWrapper>, canvas: Canvas) {
        if (wrappers.isEmpty()) {
            canvas.drawColor(Color.TRANSPARENT)
        } else if (orientation == Orientation.VERTICAL) {
            drawVertical(wrappers, canvas)
        } else if (orientation == Orientation.HORIZONTAL) {
            drawHorizontal(wrappers, canvas)
        }
    }

    private fun drawHorizontal(wrappers: List<ItemWrapper>, canvas: Canvas) {
        if (wrappers.isEmpty()) return
        val saveCount: Int = canvas.save()
        // View width.
        val width: Float = getWidth().toFloat()
        // View height.
        val height: Float = getHeight().toFloat()

        // Start from the right edge and draw to the left.
        val range = if (isRtl) wrappers.indices else wrappers.indices.reversed()
        var right = width
        for (i in range) {
            // The x position of the left edge of the next segment
            // to draw.
            val left = right - wrappers[i].percent * width
            itemPaint.color = wrappers[i].color
            canvas.drawRect(left, initTop, right, height, itemPaint)
            right = left
        }
        // Restore canvas back to its previous state.
        canvas.restoreToCount(saveCount)
    }

    private fun drawVertical(wrappers: List<ItemWrapper>, canvas: Canvas) {
        if (wrappers.isEmpty()) return
        val saveCount: Int = canvas.save()
        // View width.
        val width: Float = getWidth().toFloat()
        // View height.
        val height: Float = getHeight().toFloat()

        // Start from the bottom and draw up.
        var bottom = height
        // Walking last to first from the bottom puts the first item at the top.
        for (i in wrappers.indices.reversed()) {
            // The y position of the top of the next segment
            // to draw.
            // Simply multiply the percent of the bar to draw
            // by the height of the view and shift accordingly.
            val top = bottom - wrappers[i].percent * height
            itemPaint.color = wrappers[i].color
            canvas.drawRect(initLeft, top, width, bottom, itemPaint)
            bottom = top
        }
        // Restore canvas back to its previous state.
        canvas.restoreToCount(saveCount)
    }

    /**
     * Color and count of each
     * item.
     */
    class Item(val value: Int, @AttrRes val color: Int)

    /**
     * Wraps an [Item] to attach a [percent] usage to
     * the item.
     */
    private inner class ItemWrapper(item: Item, total: Float) {
        val color: Int
        val value: Int
        val percent: Float

        init {
            // The theme attribute is resolved once here, so later theme changes need another
            // setItems.
            color = ThemeUtils.getColor(context, item.color)
            value = item.value
            // Total is a Float, so this is a fraction rather than integer division. Values 2, 3
            // and 5 give 0.2, 0.3 and 0.5.
            percent = value / total
        }
    }
}
