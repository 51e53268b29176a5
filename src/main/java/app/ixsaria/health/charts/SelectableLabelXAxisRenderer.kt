package app.ixsaria.health.charts

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import androidx.annotation.DimenRes
import app.ixsaria.health.R
import app.ixsaria.ui.common.utils.ThemeUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.google.android.material.R as MaterialR
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Custom [XAxisRenderer] that supports highlighting specific x-axis labels.
 */
class SelectableLabelXAxisRenderer(
    builder: Builder,
) : XAxisRenderer(
    /* viewPortHandler = */ builder.viewPortHandler,
    /* xAxis = */ builder.xAxis,
    /* trans = */ builder.transformer,
) {

    /**
     * The [Paint] used for the label highlight.
     */
    private val labelHighlightPaint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // The highlight is stroke only, so the label text underneath stays visible.
            style = Paint.Style.STROKE
            strokeWidth = builder.highlightStrokeWidthPixels
            color = builder.highlightStrokeColor
        }

    // Reusable buffers and objects to save allocations
    private val labelFontMetricsBuffer = Paint.FontMetrics()
    private val labelRect = Rect()
    private val labelHighlightRectF = RectF()
    private var renderedLabelWidthArray: FloatArray

    /**
     * A flag determining whether the highlight is a circle or a rounded rectangle.
     */
    private var drawCircle: Boolean = true

    /**
     * The diameter of the circular components of the highlight.
     */
    private val diameter: Float
    private val radius: Float

    /**
     * Apply the offset when [XAxis.isCenterAxisLabelsEnabled] is `true`.
     */
    private var offsetForCenteredLabels: Float = 0f

    /**
     * A reusable array for coordinates conversion, allocated once to save memory.
     */
    private val coordinateTransformationArray = floatArrayOf(0f, 0f)

    /**
     * A function that determines if the x-axis label at the given rounded x value should be highlighted.
     */
    private val highlightPredicate: (position: Int, label: String) -> Boolean

    /**
     * The minimum height of the rounded rectangle highlight.
     */
    private val minHeightOfHighlightRect: Float

    /**
     * The minimum width of the rounded rectangle highlight.
     */
    private val minWidthOfHighlightRect: Float

    /**
     * The minimum horizontal padding between the rounded rectangle and the text.
     */
    private val minHorizontalPaddingOfHighlightRectPixels: Float

    /**
     * The corner radius of the rounded rectangle highlight.
     */
    private val cornerRadiusPixels: Float

    /**
     * Computes the offset between the entry positions and the centered label positions.
     */
    private fun computeLabelsOffset() {
        // The offset is only meaningful when every entry has a centered counterpart; otherwise 0
        // leaves positions unchanged.
        val offsetForCenteredLabels = if (mXAxis.mCenteredEntries.isEmpty() ||
            mXAxis.mCenteredEntries.size != mXAxis.mEntries.size
        ) {
            0f
        } else {
            mXAxis.mCenteredEntries.first() - mXAxis.mEntries.first()
        }
        this.offsetForCenteredLabels = offsetForCenteredLabels
    }

    /**
     * Determines if the label should be highlighted with the current user's selection position.
     *
     * @param posX The x-axis label position in pixels.
     * @return True if the current label should be highlighted, otherwise false.
     */
    private fun shouldHighlight(posX: Float, label: String): Boolean {
        resetToZero(coordinateTransformationArray)
        setPosX(coordinateTransformationArray, posX)
        // Only the x slot matters; y was zeroed so the conversion starts from a known value.
        transformer.pixelsToValue(coordinateTransformationArray)
        if (mXAxis.isCenterAxisLabelsEnabled) {
            // With centered labels the label sits between entries. For example, entries 0,1,2
            // centered at 0.5,1.5,2.5 give an offset of 0.5, so the label at 1.5 maps back to
            // entry 1.
            setPosX(
                coordinateTransformationArray,
                getPosX(coordinateTransformationArray) - offsetForCenteredLabels,
            )
        }
        return highlightPredicate(
            getPosX(coordinateTransformationArray).roundToInt(),
            label,
        )
    }

    override fun computeSize() {
        super.computeSize()
        // Without a longest label, drawCircle and the centered offset keep their previous values.
        val longestLabel = mAxis.longestLabel ?: return
        val labelRect = labelRect
        val width = getRenderedWidth(longestLabel)
        val height = readTextBounds(labelRect, longestLabel).height()
        val circleDiameter = diameter
        // A circle is used only if it can enclose the longest label
        val distance = sqrt(width * width + height * height)
        // This is decided once per size computation from the longest label, so every highlighted
        // label in this layout uses the same shape.
        drawCircle = circleDiameter >= distance
        // The offset is only read when centered labels are enabled, so it is not recomputed
        // otherwise.
        if (mXAxis.isCenterAxisLabelsEnabled) {
            computeLabelsOffset()
        }
    }

    /**
     * Draws a text label with optional highlight.
     *
     * @param canvas the canvas.
     * @param formattedLabel the (formatted) label to draw.
     * @param x the position to draw the label text, depending on the Paint.Align setting
     * @param y the y position to draw the label text
     * @param anchor the anchor used for the label, use null if unimportant
     * @param angleDegrees the angle to be drawn at
     */
    override fun drawLabel(
        canvas: Canvas?,
        formattedLabel: String?,
        x: Float,
        y: Float,
        anchor: MPPointF?,
        angleDegrees: Float,
    ) {
        // A null canvas or label draws nothing and skips the highlight.
        if (canvas == null || formattedLabel == null) {
            return
        }
        // A zero anchor skips the anchor shift below.
        val anchorPoint = anchor ?: MPPointF.getInstance()

        // Get label text and position related information
        val metrics = mAxisLabelPaint.getFontMetrics(labelFontMetricsBuffer)
        val labelRect = readTextBounds(labelRect, formattedLabel)
        // Subtracting bounds.left cancels the glyph's side bearing, so the visible ink starts at
        // x.
        var labelDrawPosX = x - labelRect.left
        // ascent is negative, so subtracting it moves the baseline down and y becomes the top of
        // the text line.
        var labelDrawPosY = y - labelFontMetricsBuffer.ascent

        // The paint is shared with the base renderer, so its alignment is saved here and restored
        // after drawing.
        val textAlign = mAxisLabelPaint.textAlign
        // We always want to draw at the top-left corner of the label's rect
        mAxisLabelPaint.textAlign = Paint.Align.LEFT

        if (anchorPoint.x != 0f || anchorPoint.y != 0f) {
            labelDrawPosX -= labelRect.width() * anchorPoint.x
            // metrics holds the line spacing returned by getFontMetrics, so the anchor shifts the
            // text by a fraction of one line height rather than of the glyph bounds.
            labelDrawPosY -= metrics * anchorPoint.y
        }

        canvas.drawText(formattedLabel, labelDrawPosX, labelDrawPosY, mAxisLabelPaint)
        mAxisLabelPaint.textAlign = textAlign

        // Draw the highlight (stroke only) shape.
        if (shouldHighlight(x, formattedLabel)) {
            val labelWidth = getRenderedWidth(formattedLabel)
            val labelCenterHorizontalPos = labelDrawPosX + labelWidth / 2
            // labelDrawPosY is the baseline here. For example, with spacing 20, descent 5 and
            // baseline 100, the center is 100 - 15 + 10 = 95, the middle of the line box.
            val labelCenterVerticalPos =
                labelDrawPosY - (metrics - labelFontMetricsBuffer.descent).absoluteValue + metrics / 2
            // Draw the point/circle highlight
            if (drawCircle) {
                canvas.drawCircle(
                    labelCenterHorizontalPos,
                    labelCenterVerticalPos,
                    radius,
                    labelHighlightPaint,
                )
            } else {
                // For example, with radius 10, a minimum width of 40, a label 20 wide and padding
                // 8, the width is max(40, 36) = 40, so the half width is 20.
                val halfWidth = max(
                    minWidthOfHighlightRect,
                    labelWidth + minHorizontalPaddingOfHighlightRectPixels * 2,
                ) / 2
                // The height follows the font line spacing, but never goes below minHeightOfHighlightRect.
                val halfHeight = max(metrics, minHeightOfHighlightRect) / 2
                labelHighlightRectF.left = labelCenterHorizontalPos - halfWidth
                labelHighlightRectF.right = labelCenterHorizontalPos + halfWidth
                labelHighlightRectF.top = labelCenterVerticalPos - halfHeight
                labelHighlightRectF.bottom = labelCenterVerticalPos + halfHeight

                // The rounded rectangle highlight
                canvas.drawRoundRect(
                    labelHighlightRectF,
                    cornerRadiusPixels,
                    cornerRadiusPixels,
                    labelHighlightPaint,
                )
            }
        }
    }

    /**
     * Returns the sum of the character widths of [text], reusing [renderedLabelWidthArray] as buffer.
     */
    private fun getRenderedWidth(text: String): Float =
        text.length.let { length ->
            renderedLabelWidthArray.let {
                // The buffer only grows. getTextWidths fills just text.length slots, so a larger
                // buffer is zeroed first to keep stale widths out of the sum.
                if (length > it.size) {
                    renderedLabelWidthArray = FloatArray(text.length)
                } else {
                    resetToZero(it)
                }
            }
            val widths = renderedLabelWidthArray
            mAxisLabelPaint.getTextWidths(text, widths)
            widths.sum()
        }

    /**
     * Performance optimization: Resetting elements to zero without allocations.
     */
    private fun resetToZero(array: FloatArray) {
        array.indices.forEach { array[it] = 0F }
    }

    private fun getPosX(array: FloatArray): Float = array[0]

    private fun setPosX(
        array: FloatArray,
        value: Float,
    ) {
        array[0] = value
    }

    /**
     * Reads the text bounds into the given [Rect] and returns it.
     */
    private fun readTextBounds(
        bounds: Rect,
        targetText: String,
    ): Rect {
        mAxisLabelPaint.getTextBounds(targetText, 0, targetText.length, bounds)
        return bounds
    }

    /**
     * A builder for [SelectableLabelXAxisRenderer].
     */
    class Builder(
        val chart: BarChart,
    ) {

        var xAxis: XAxis = chart.xAxis
            private set
        /**
         * By default, pixels are converted with the right-axis transformer.
         */
        var transformer: Transformer = chart.getTransformer(YAxis.AxisDependency.RIGHT)
            private set
        var viewPortHandler: ViewPortHandler = chart.viewPortHandler
            private set
        var highlightStrokeColor: Int = 0
            private set
        var highlightStrokeWidthPixels = 0f
            private set
        var cornerRadiusPixels = 0f
            private set
        var highLightRadiusPixels: Float = 0f
            private set
        var minHeightOfHighlightRectPixels = 0f
            private set
        var minWidthOfHighlightRectPixels = 0f
            private set
        var minHorizontalPaddingOfHighlightRectPixels = 0f
            private set
        /**
         * The default predicate highlights nothing.
         */
        var highlightPredicate: ((position: Int, label: String) -> Boolean) =
            { _, _ -> false }
            private set

        fun setXAxis(axis: XAxis): Builder =
            apply {
                this.xAxis = axis
            }

        fun setTransformer(transformer: Transformer): Builder =
            apply {
                this.transformer = transformer
            }

        fun setViewPortHandler(handler: ViewPortHandler): Builder =
            apply {
                this.viewPortHandler = handler
            }

        fun setHighlightStrokeColor(color: Int): Builder =
            apply {
                this.highlightStrokeColor = color
            }

        fun setHighlightStrokeWidthPixels(width: Float): Builder =
            apply {
                this.highlightStrokeWidthPixels = width
            }

        fun setCornerRadiusPixels(radius: Float): Builder =
            apply {
                this.cornerRadiusPixels = radius
            }

        fun setHighLightRadiusPixels(radius: Float): Builder =
            apply {
                this.highLightRadiusPixels = radius
            }

        fun setMinHeightOfHighlightRectPixels(height: Float): Builder =
            apply {
                this.minHeightOfHighlightRectPixels = height
            }

        fun setMinWidthOfHighlightRectPixels(width: Float): Builder =
            apply {
                this.minWidthOfHighlightRectPixels = width
            }

        fun setMinHorizontalPaddingOfHighlightRectPixels(padding: Float): Builder =
            apply {
                this.minHorizontalPaddingOfHighlightRectPixels = padding
            }

        fun setHighlightPredicate(predicate: (position: Int, label: String) -> Boolean): Builder =
            apply {
                this.highlightPredicate = predicate
            }

        fun build(): SelectableLabelXAxisRenderer = SelectableLabelXAxisRenderer(this)

        private fun getDimension(
            @DimenRes resId: Int,
        ): Float = chart.resources.getDimension(resId)

        /**
         * This runs after the property initializers, replacing the zero defaults with theme and
         * dimension values. Setters called after construction override these.
         */
        init {
            val context = chart.context
            highlightStrokeColor =
                ThemeUtils.getColor(context, MaterialR.attr.colorOnSurface)
            highlightStrokeWidthPixels =
                getDimension(R.dimen.health_chart_highlight_stroke_width)
            cornerRadiusPixels =
                getDimension(R.dimen.health_chart_x_axis_highlight_corner_radius)
            highLightRadiusPixels =
                getDimension(R.dimen.health_chart_x_axis_highlight_radius)
            // The minimum rectangle is as tall as the circle's diameter.
            minHeightOfHighlightRectPixels = highLightRadiusPixels * 2
            // The minimum rectangle is as wide as two diameters.
            minWidthOfHighlightRectPixels = highLightRadiusPixels * 4
            minHorizontalPaddingOfHighlightRectPixels =
                getDimension(R.dimen.health_chart_x_axis_highlight_min_horizontal_padding)
        }
    }

    init {
        // fixed size when instantiated
        radius = builder.highLightRadiusPixels
        // diameter decides, in computeSize, whether the longest label fits inside the circle.
        diameter = radius * 2
        minHeightOfHighlightRect = builder.minHeightOfHighlightRectPixels
        minWidthOfHighlightRect = builder.minWidthOfHighlightRectPixels
        minHorizontalPaddingOfHighlightRectPixels = builder.minHorizontalPaddingOfHighlightRectPixels
        cornerRadiusPixels = builder.cornerRadiusPixels

        // user's code
        highlightPredicate = builder.highlightPredicate

        // The buffer starts empty; the first width measurement allocates it to fit the label.
        renderedLabelWidthArray = FloatArray(0)
    }
}
