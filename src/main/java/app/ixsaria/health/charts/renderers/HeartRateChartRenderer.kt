/*
 * Draws heart rate bars where each entry carries a normal range and a resting range. It converts
 * both ranges into one pixel buffer, turns short ranges into circles and insets the resting bar
 * when the two ranges intersect. drawDataSet handles HeartRateBarDataSet instances and hands any
 * other data set to the base renderer. The drawing, highlight and anchor line steps share mutable
 * scratch state: the coordinate buffers, the color and style of mRenderPaint, and mBarRect, which
 * drawBarHighlight fills before drawTooltipAnchorLine reads it. The renderer can only be created
 * through Builder, which reads sizes, dash lengths and the highlight color from resources and the
 * theme.
 */
package app.ixsaria.health.charts.renderers

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.graphics.RectF

import app.ixsaria.health.R
import app.ixsaria.health.charts.HeartRateBarDataSet
import app.ixsaria.health.charts.entries.HeartRateBarEntry
import app.ixsaria.health.extensions.getActualBarWidth
import app.ixsaria.ui.common.utils.ThemeUtils

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Bar chart renderer that draws the normal and the resting heart rate range of each entry,
 * using separate drawing coordinates for both ranges.
 */
class HeartRateChartRenderer private constructor(builder: Builder) : BarChartRenderer(
    builder.chart,
    builder.chartAnimator,
    builder.viewPortHandler
) {

    /**
     * Reused for every anchor line and reset before each draw, so segments from earlier frames are
     * not kept.
     */
    private val tooltipAnchorLinePath = Path()
    /**
     * Dashed stroke in the highlight color and width, so the anchor line matches the highlight
     * outline.
     */
    private val tooltipAnchorLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        pathEffect = builder.tooltipAnchorLinePathEffect
        color = builder.highlightStrokeColor
        strokeWidth = builder.highlightStrokeWidthPixels
    }

    // indices of the coordinates
    private val leftIndex = 0
    private val topIndex = 1
    private val rightIndex = 2
    private val bottomIndex = 3
    /**
     * Each rectangle takes four floats ordered left, top, right, bottom, which pointValuesToPixel
     * reads as the two points (left, top) and (right, bottom).
     */
    private val rectSize = 4

    /**
     * Desired bar width from the builder; the result of getActualBarWidth is added to entry.x
     * before the pixel conversion, so it is used in x-axis value units.
     */
    private val desiredBarWidthPixels = builder.barWidth
    private val cornerRadiusPixels = builder.cornerRadiusPixels
    // for the normal range and resting range drawing coordinates
    private val drawCoordinatesBuffer = FloatArray(rectSize * 2)
    // for the highlight drawing coordinates
    private val highlightBuffer = FloatArray(4)
    /**
     * Scratch rectangle handed to getActualBarWidth on every call.
     */
    private val barWidthRect = RectF(0.0f, 0.0f, 1.0f, 0.0f)
    /**
     * Pixel distance by which the resting bar is inset on each side when the ranges intersect.
     */
    private val rangesIntersectOffset = builder.rangesIntersectOffset

    init {
        mHighlightPaint.style = Paint.Style.STROKE
        mHighlightPaint.color = builder.highlightStrokeColor
        mHighlightPaint.strokeWidth = builder.highlightStrokeWidthPixels
        // The stroke is centered on the resting bar's outline, so twice the inset makes its outer
        // half reach the normal bar's edges; with an offset of 2 px the stroke is 4 px wide and
        // extends 2 px outward.
        mRenderPaint.strokeWidth = 2 * rangesIntersectOffset
    }

    /**
     * For each entry it converts both ranges to pixels and skips entries wholly left or right of
     * the viewport. It draws the normal bar when present, then the resting bar on top so the
     * resting bar stays visible where the ranges overlap.
     */
    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val set = dataSet as? HeartRateBarDataSet ?: run {
            super.drawDataSet(c, dataSet, index)
            return
        }
        val trans = mChart.getTransformer(set.axisDependency)
        // Computed once per data set, since every entry shares the same bar width.
        val actualBarWidthHalf = mChart.getActualBarWidth(trans, barWidthRect, desiredBarWidthPixels) / 2
        set.values.forEach { entry ->
            fillDrawingBuffer(trans, entry, actualBarWidthHalf)
            // The check reads the pixel coordinates just written, so the buffer must be filled
            // first.
            if (!mViewPortHandler.isInBoundsLeft(rightNormal) ||
                    !mViewPortHandler.isInBoundsRight(leftNormal)) {
                return@forEach
            }
            mRenderPaint.color = set.normalBarColor
            if (entry.isNormalExisted) {
                c.drawHeartRateBar(leftNormal, topNormal, rightNormal, bottomNormal)
            }
            drawRestingHeartRate(c, entry, set)
        }
    }

    /**
     * Draws nothing when the entry has no resting range. For intersecting ranges it first strokes
     * a frame in the intersecting color around the inset resting bar, then fills the bar in the
     * resting color, leaving a border that separates it from the normal bar beneath.
     */
    private fun drawRestingHeartRate(c: Canvas, entry: HeartRateBarEntry, dataSet: HeartRateBarDataSet) {
        if (!entry.isRestingExisted) {
            return
        }
        if (entry.isRangesIntersect) {
            mRenderPaint.color = dataSet.intersectingBarColor
            mRenderPaint.style = Paint.Style.STROKE
            c.drawHeartRateBar(leftResting, topResting, rightResting, bottomResting)
            // Restores the fill style that the following fill and the normal bars of later entries
            // rely on.
            mRenderPaint.style = Paint.Style.FILL
        }
        mRenderPaint.color = dataSet.restingBarColor
        c.drawHeartRateBar(leftResting, topResting, rightResting, bottomResting)
    }

    /**
     * Returns early when the chart passes no canvas or no highlights. The anchor line is drawn
     * second because it starts from mBarRect, which drawBarHighlight leaves holding the highlight
     * bounds.
     */
    override fun drawHighlighted(canvas: Canvas?, highlights: Array<out Highlight>?) {
        canvas ?: return
        highlights ?: return
        drawBarHighlight(canvas, highlights)
        drawTooltipAnchorLine(canvas, mBarRect)
    }

    /**
     * Draws a dashed vertical line from the top center of the highlight rectangle up to the top of
     * the content area.
     */
    private fun drawTooltipAnchorLine(canvas: Canvas, highlightRect: RectF) {
        tooltipAnchorLinePath.run {
            reset()
            moveTo(highlightRect.centerX(), highlightRect.top)
            lineTo(highlightRect.centerX(), mViewPortHandler.contentTop())
        }
        canvas.drawPath(tooltipAnchorLinePath, tooltipAnchorLinePaint)
    }

    /**
     * Highlights but fixes the backlight position to have the same width as normal bars.
     */
    private fun drawBarHighlight(canvas: Canvas, indices: Array<out Highlight>) {
        // The transformer and the bar width come from the first data set's axis and are applied to
        // the entries of every data set.
        val trans = mChart.getTransformer(mChart.barData.dataSets.first().axisDependency)
        val actualBarWidthHalf = mChart.getActualBarWidth(trans, barWidthRect, desiredBarWidthPixels) / 2
        // For each highlight the buffer is zeroed, then each data set's entry at the highlighted x
        // and y is looked up; entries that are not HeartRateBarEntry are skipped.
        indices.forEach { highlightRight ->
            highlightBuffer.fill(0.0f)
            mChart.barData.dataSets.forEachIndexed { dataSetIndex, currentDataSet ->
                (currentDataSet.getEntryForXValue(highlightRight.x, highlightRight.y) as? HeartRateBarEntry)?.run {
                    fillDrawingBuffer(trans, this, actualBarWidthHalf)
                    // The highlight spans the width of the normal bar and the vertical union of
                    // both ranges, so it covers whichever bar reaches higher or lower; in pixels a
                    // smaller y is higher.
                    if (isInBoundsX(this, currentDataSet)) {
                        leftHighlight = leftNormal
                        rightHighlight = rightNormal
                        topHighlight = topNormal.coerceAtMost(topResting)
                        bottomHighlight = bottomNormal.coerceAtLeast(bottomResting)
                    }
                    // The first data set starts the rectangle; later data sets only widen it to
                    // the union of their bounds.
                    if (dataSetIndex == 0) {
                        mBarRect.set(leftHighlight, topHighlight, rightHighlight, bottomHighlight)
                        return@forEachIndexed
                    }
                    mBarRect.run {
                        left = left.coerceAtMost(leftHighlight)
                        right = right.coerceAtLeast(rightHighlight)
                        top = top.coerceAtMost(topHighlight)
                        bottom = bottom.coerceAtLeast(bottomHighlight)
                    }
                }
            }
            // Stores the top center of the rectangle on the highlight as its draw position.
            setHighlightDrawPos(highlightRight, mBarRect)
        }
        // Outlined with the stroke paint configured in init, using the same corner radius as the
        // bars.
        canvas.drawRoundRect(mBarRect, cornerRadiusPixels, cornerRadiusPixels, mHighlightPaint)
    }

    /**
     * Writes both ranges of an entry in value units, converts the whole buffer to pixels in one
     * call, then reshapes them. A range shorter than the bar width is stretched around its center
     * into a square, which drawHeartRateBar draws as a circle; for example, a bar 20 px wide with
     * top 100 and bottom 110 becomes top 95 and bottom 115.
     */
    private fun fillDrawingBuffer(trans: Transformer, entry: HeartRateBarEntry, barWidthHalf: Float) {
        leftNormal = entry.x - barWidthHalf
        rightNormal = entry.x + barWidthHalf
        // The upper end of a range is the top, and after conversion it has the smaller pixel y.
        topNormal = entry.normalRange.endInclusive.toFloat()
        bottomNormal = entry.normalRange.start.toFloat()

        leftResting = leftNormal
        rightResting = rightNormal
        topResting = entry.restingRange.endInclusive.toFloat()
        bottomResting = entry.restingRange.start.toFloat()

        trans.pointValuesToPixel(drawCoordinatesBuffer)
        val barWidth = rightNormal - leftNormal
        if (barWidth > bottomNormal - topNormal) {
            (topNormal + bottomNormal).div(2).also { center ->
                topNormal = center - barWidth / 2
                bottomNormal = center + barWidth / 2
            }
        }

        // With both ranges present, an intersecting resting bar is narrowed by the offset on each
        // side before its own height check, so a short resting range becomes a smaller circle
        // inside the normal bar.
        if (entry.isNormalExisted && entry.isRestingExisted) {
            if (entry.isRangesIntersect) {
                leftResting = leftNormal + rangesIntersectOffset
                rightResting = rightNormal - rangesIntersectOffset
            }
            (rightResting - leftResting).also { width: Float ->
                if (width > bottomResting - topResting) {
                    (topResting + bottomResting).div(2).also { center: Float ->
                        topResting = center - width / 2
                        bottomResting = center + width / 2
                    }
                }
            }
        } else if (entry.isNormalExisted) {
            // A missing resting range takes the normal bounds, so the highlight union in
            // drawBarHighlight is not widened by unused values.
            topResting = topNormal
            bottomResting = bottomNormal
        } else if (entry.isRestingExisted) {
            if (barWidth > bottomResting - topResting) {
                (topResting + bottomResting).div(2).also { center: Float ->
                    topResting = center - barWidth / 2
                    bottomResting = center + barWidth / 2
                }
            }
            // A missing normal range takes the resting bounds after the resting bar is squared to
            // the full width, so the viewport check and the highlight use the resting bar's shape.
            topNormal = topResting
            bottomNormal = bottomResting
        }
    }

    /**
     * Draws a circle whose diameter is the bar width when the bar is no taller than it is wide,
     * which is the case for ranges stretched in fillDrawingBuffer, and a rounded rectangle
     * otherwise.
     */
    private fun Canvas.drawHeartRateBar(left: Float, top: Float, right: Float, bottom: Float) {
        if (right - left >= bottom - top) {
            drawCircle(
                (right + left) / 2,
                (bottom + top) / 2,
                (right - left) / 2,
                mRenderPaint
            )
        } else {
            drawRoundRect(left, top, right, bottom, cornerRadiusPixels, cornerRadiusPixels, mRenderPaint)
        }
    }

    /**
     * Named views onto drawCoordinatesBuffer; the normal range occupies the first four slots.
     */
    private var leftNormal: Float
        get() = drawCoordinatesBuffer[leftIndex]
        set(value) { drawCoordinatesBuffer[leftIndex] = value }
    private var rightNormal: Float
        get() = drawCoordinatesBuffer[rightIndex]
        set(value) { drawCoordinatesBuffer[rightIndex] = value }
    private var topNormal: Float
        get() = drawCoordinatesBuffer[topIndex]
        set(value) { drawCoordinatesBuffer[topIndex] = value }
    private var bottomNormal: Float
        get() = drawCoordinatesBuffer[bottomIndex]
        set(value) { drawCoordinatesBuffer[bottomIndex] = value }

    /**
     * The resting range uses the same layout, shifted by rectSize.
     */
    private var leftResting: Float
        get() = drawCoordinatesBuffer[leftIndex + rectSize]
        set(value) { drawCoordinatesBuffer[leftIndex + rectSize] = value }
    private var rightResting: Float
        get() = drawCoordinatesBuffer[rightIndex + rectSize]
        set(value) { drawCoordinatesBuffer[rightIndex + rectSize] = value }
    private var topResting: Float
        get() = drawCoordinatesBuffer[topIndex + rectSize]
        set(value) { drawCoordinatesBuffer[topIndex + rectSize] = value }
    private var bottomResting: Float
        get() = drawCoordinatesBuffer[bottomIndex + rectSize]
        set(value) { drawCoordinatesBuffer[bottomIndex + rectSize] = value }

    /**
     * Same layout over highlightBuffer, which holds the highlight bounds of one entry at a time.
     */
    private var leftHighlight: Float
        get() = highlightBuffer[leftIndex]
        set(value) { highlightBuffer[leftIndex] = value }
    private var rightHighlight: Float
        get() = highlightBuffer[rightIndex]
        set(value) { highlightBuffer[rightIndex] = value }
    private var topHighlight: Float
        get() = highlightBuffer[topIndex]
        set(value) { highlightBuffer[topIndex] = value }
    private var bottomHighlight: Float
        get() = highlightBuffer[bottomIndex]
        set(value) { highlightBuffer[bottomIndex] = value }

    /**
     * Collects what the renderer needs from the chart and its resources; build is the only way to
     * create the renderer because its constructor is private.
     */
    class Builder(val chart: BarChart) {
        val chartAnimator: ChartAnimator = chart.animator
        val viewPortHandler: ViewPortHandler = chart.viewPortHandler
        /**
         * getDimension returns the resource value in pixels, scaled for the display.
         */
        val barWidth = chart.resources.getDimension(R.dimen.health_chart_bar_width)
        val highlightStrokeWidthPixels = chart.context.resources.getDimension(
            R.dimen.health_chart_highlight_stroke_width
        )
        val cornerRadiusPixels = chart.context.resources.getDimension(
            app.ixsaria.android.ui.R.dimen.radius_small
        )

        val rangesIntersectOffset = chart.context.resources.getDimension(
            R.dimen.health_chart_heart_rate_ranges_intersect_offset
        )

        private val dashLineLength = chart.resources.getDimension(
            R.dimen.health_chart_bar_tooltip_anchor_line_dash_line_length
        )
        private val dashSpaceLength = chart.resources.getDimension(
            R.dimen.health_chart_bar_tooltip_anchor_line_dash_space_length
        )

        /**
         * Alternates a dash and a gap of the given lengths, starting with a dash and with no phase
         * offset.
         */
        val tooltipAnchorLinePathEffect: PathEffect = DashPathEffect(
            floatArrayOf(dashLineLength, dashSpaceLength),
            0.0f
        )
        /**
         * Resolved from a theme attribute, so it follows the theme of the chart's context.
         */
        val highlightStrokeColor = ThemeUtils.getColor(
            chart.context,
            app.ixsaria.android.ui.R.attr.colorChartHighlightStroke
        )

        fun build() = HeartRateChartRenderer(this)
    }
}
