/*
 * Chart marker that shows one row per item from itemsCreator for the highlighted entry; each row
 * is a tinted icon next to a label. The chart calls refreshContent before draw. refreshContent
 * reuses the rows it has already inflated, adding or removing rows to match the item count. draw
 * places the box at the top of the chart, centred on the point but kept inside the content area,
 * and moves the triangle to point at the bar. chartView must be set before drawing, because the
 * clamping reads its viewport.
 */
package app.ixsaria.health.charts

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.LinearLayoutCompat
import app.ixsaria.health.R
import app.ixsaria.ui.common.extensions.centerXFloat
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

@Suppress("MagicNumber")
class BarChartTooltip(
    context: Context,
    private val itemsCreator: (Entry, Chart<*>) -> List<Item>
) : MarkerView(context, R.layout.health_chart_tooltip_layout) {

    private val viewTriangle = findViewById<View>(R.id.health_chart_tooltip_triangle)!!

    private val container: LinearLayoutCompat? =
        findViewById(R.id.health_chart_tooltip_data_container_ll)

    private val contentLeft get() = chartView.viewPortHandler.contentLeft()
    private val contentRight get() = chartView.viewPortHandler.contentRight()

    /**
     * One point is reused and overwritten on every call, so nothing is allocated per frame.
     */
    private val drawingOffset: MPPointF = MPPointF.getInstance()

    private var itemContainerList = mutableListOf<ItemContainer>()

    class Item(val label: String, @ColorInt val color: Int)

    @SuppressLint("SetTextI18n")
    override fun refreshContent(entry: Entry, highlight: Highlight) {
        val tipItems = itemsCreator(entry, chartView)
        val diff = tipItems.size - itemContainerList.size
        if (diff < 0) {
            // Keeps the first rows and removes the extra views from the end of the container, so
            // the list and the child views stay aligned by index.
            itemContainerList = itemContainerList.take(tipItems.size).toMutableList()
            container?.removeViews(tipItems.size, abs(diff))
        } else if (diff > 0) {
            val inflater = LayoutInflater.from(context)
            for (toAdd in 0 until diff) {
                val localView = inflater
                    .inflate(R.layout.health_chart_tooltip_item_layout, container, false)
                itemContainerList.add(ItemContainer(localView))
                container?.addView(localView)
            }
        }

        tipItems.onEachIndexed { index, item ->
            itemContainerList[index].setItem(item)
        }

        super.refreshContent(entry, highlight)
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {

        // Example: content from 0 to 300, width 100. At posX 20, min(-30, 200) is -30, and max
        // with 0 gives a left edge of 0, so the offset is -20. At posX 150 the left edge is 100,
        // so the box is centred.
        drawingOffset.x = max(contentLeft, min(posX - width / 2f, contentRight - width)) - posX
        // Cancels posY, so the box is always drawn from the top of the view.
        drawingOffset.y = -posY

        return drawingOffset
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        val offsetForDrawingAtPoint = getOffsetForDrawingAtPoint(posX, posY)

        // Moves the triangle against the clamped offset so it stays under the highlighted point.
        viewTriangle.x = -(offsetForDrawingAtPoint.x + viewTriangle.centerXFloat)

        val saveId = canvas.save()
        // translate to the correct position and draw
        canvas.translate(posX + offsetForDrawingAtPoint.x, posY + offsetForDrawingAtPoint.y)
        // Calls View.draw(Canvas), not this overload, so the laid-out layout is drawn on the
        // translated canvas.
        draw(canvas)
        canvas.restoreToCount(saveId)
    }

    private inner class ItemContainer(rootView: View) {
        private val iconView: ImageView? = rootView.findViewById(R.id.health_chart_tooltip_item_iv)
        private val textView: TextView? = rootView.findViewById(R.id.health_chart_tooltip_item_tv)

        private var prevColor: Int? = null

        fun setItem(item: Item) {
            // Tints again only when the colour changes.
            if (prevColor == null || item.color != prevColor) {
                iconView?.imageTintList = ColorStateList.valueOf(item.color)
                prevColor = item.color
            }
            // Sets the text only when it differs from the text already shown.
            val textToSet = item.label.takeIf { it != textView?.text }
            textToSet?.let { textView?.text = it }
        }
    }
}
