/*
 * Draws bar charts in which a bar can carry a goal. If the goal is higher than the bar, a
 * goal-coloured bar is drawn behind it. If the bar exceeds its goal, a separate segment is drawn
 * above the goal line. Highlights get a rounded outline and a dashed anchor line up to the top of
 * the content area. The Builder collects colours, sizes, the animator and the viewport from the
 * chart's resources and theme, and build() passes it to the private constructor. drawDataSet edits
 * the converted pixel buffer in place before drawing each main bar, and drawHighlighted must fill
 * mBarRect before it draws the anchor line.
 */
package app.ixsaria.health.charts.renderers

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.graphics.RectF

import app.ixsaria.health.R
import app.ixsaria.health.charts.GoalsBarDataSet
import app.ixsaria.health.charts.entries.GoalBarEntry
import app.ixsaria.health.extensions.barWidth
import app.ixsaria.ui.common.utils.ThemeUtils

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.buffer.BarBuffer
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

import kotlin.math.min

/**
 * Data sets that are not GoalsBarDataSet fall back to the library's normal bar drawing, but
 * highlights are always drawn by this class.
 */
@Suppress("TooManyFunctions")
class GoalsBarChartRenderer private constructor(builder: Builder) :
    BarChartRenderer(builder.chart, builder.chartAnimator, builder.viewPortHandler) {

    /**
     * One radius is used for the rounded bars and for the highlight outline.
     */
    private val cornerRadiusPixels = builder.cornerRadiusPixels
    /**
     * Pixel gap kept between the over-goal segment and the main bar below it; calculateTopWithGoal
     * also subtracts it.
     */
    private val overGoalOffset = builder.overGoalOffset
    private val goalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = builder.goalColor
    }

    /**
     * The path is reused for every highlight draw and is reset before each use.
     */
    private val tooltipAnchorLinePath: Path = Path()
    private val tooltipAnchorLinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = builder.highlightStrokeColor
        strokeWidth = builder.highlightStrokeWidthPixels
        pathEffect = builder.tooltipAnchorLinePathEffect
    }
    /**
     * Scratch rect that takes each highlighted entry from value space to pixels.
     */
    private val highlightsValuesRect = RectF()

    // Each bar takes four buffer values (left, top, right, bottom); offsets are relative to the bottom value.
    private val bundleSize = 4
    private val rightOffset = 1
    private val leftOffset = 3
    private val topOffset = 2

    /**
     * These fields are scratch values written while drawing the current bar only; they carry no
     * meaning between bars.
     */
    private var goalTop = 0f
    private var overGoalBottom = 0f
    private var overGoalTop = 0f

    /**
     * mHighlightPaint belongs to the base renderer; switching it to STROKE makes the highlight an
     * outline instead of a filled bar.
     */
    init {
        mHighlightPaint.apply {
            style = Paint.Style.STROKE
            color = builder.highlightStrokeColor
            strokeWidth = builder.highlightStrokeWidthPixels
        }
    }

    /**
     * Defaults are read once from the chart's resources and theme when the builder is created;
     * each setter overrides one value and returns the builder for chaining.
     */
    class Builder(val chart: BarChart) {
        private val dashLineLength = chart.resources.getDimension(
            R.dimen.health_chart_bar_tooltip_anchor_line_dash_line_length
        )
        private val dashSpaceLength = chart.resources.getDimension(
            R.dimen.health_chart_bar_tooltip_anchor_line_dash_space_length
        )
        var chartAnimator = chart.animator
            private set
        var viewPortHandler = chart.viewPortHandler
            private set

        /**
         * The default dash pattern takes its dash and gap lengths from dimension resources and
         * starts at phase 0.
         */
        var tooltipAnchorLinePathEffect: PathEffect = DashPathEffect(
            floatArrayOf(dashLineLength, dashSpaceLength), 0f
        )
            private set

        var goalColor = ThemeUtils.getColor(chart.context, com.google.android.material.R.attr.colorPrimaryDark)
            private set

        var highlightStrokeColor =
            ThemeUtils.getColor(chart.context, app.ixsaria.android.ui.R.attr.colorChartHighlightStroke)
            private set

        var cornerRadiusPixels =
            chart.context.resources.getDimension(app.ixsaria.android.ui.R.dimen.radius_small)
            private set

        var overGoalOffset =
            chart.context.resources.getDimension(R.dimen.health_chart_bar_over_goal_offset)
            private set

        var highlightStrokeWidthPixels =
            chart.context.resources.getDimension(R.dimen.health_chart_highlight_stroke_width)
            private set

        fun setGoalColor(color: Int): Builder {
            goalColor = color
            return this
        }

        fun setHighlightStrokeColor(color: Int): Builder {
            highlightStrokeColor = color
            return this
        }

        fun setCornerRadius(radius: Float): Builder {
            cornerRadiusPixels = radius
            return this
        }

        fun setOverGoalOffset(offset: Float): Builder {
            overGoalOffset = offset
            return this
        }

        fun setHighlightStrokeWidthPixels(width: Float): Builder {
            highlightStrokeWidthPixels = width
            return this
        }

        fun setChartAnimator(animator: ChartAnimator): Builder {
            chartAnimator = animator
            return this
        }

        fun setViewPortHandler(handler: ViewPortHandler): Builder {
            viewPortHandler = handler
            return this
        }

        fun setTooltipAnchorLinePathEffect(effect: PathEffect): Builder {
            tooltipAnchorLinePathEffect = effect
            return this
        }

        /**
         * The constructor copies every value into its own fields and paints, so later setter calls
         * on this builder do not change a renderer already built.
         */
        fun build() = GoalsBarChartRenderer(this)
    }

    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val goalsBarDataSet = dataSet as? GoalsBarDataSet
        if (goalsBarDataSet == null) {
            super.drawDataSet(c, dataSet, index)
            return
        }

        // The buffer takes the animation phases, the bar width and axis inversion, then
        // pointValuesToPixel overwrites it in place, so every later read is in pixels.
        val trans = mChart.getTransformer(goalsBarDataSet.axisDependency)

        val phaseX = mAnimator.phaseX
        val phaseY = mAnimator.phaseY

        val buffer = mBarBuffers[index]
        buffer.setPhases(phaseX, phaseY)
        buffer.setBarWidth(mChart.barWidth)
        buffer.setInverted(mChart.isInverted(goalsBarDataSet.axisDependency))
        buffer.feed(goalsBarDataSet)
        trans.pointValuesToPixel(buffer.buffer)

        // The loop starts at the bottom value of the last bar and steps back four at a time, so i
        // / 4 is the entry index: with 3 bars the size is 12, i runs 11, 7, 3 and the entries are
        // 2, 1, 0.
        val stackEndAt = buffer.size() - 1
        for (i in stackEndAt downTo 0 step bundleSize) {
            if (isBarNotInBounds(buffer, i)) {
                continue
            }

            // The paint colour is set before the goal branch because the over-goal segment is
            // drawn with this same paint.
            mRenderPaint.color = goalsBarDataSet.getColor(i / bundleSize)

            // Screen y grows downward. If goalPixels is less than top, the goal sits above the bar
            // and the goal bar is drawn behind it. If goalPixels is greater, the value passed its
            // goal and a segment is drawn above. If they are equal, or there is no goal, nothing
            // extra is drawn.
            goalsBarDataSet.getEntryForIndex(i / bundleSize)
                .takeIf { it.isGoalSet }
                ?.let { goalToPixels(it, trans) }
                ?.let { goalPixels ->
                    when {
                        goalPixels < topFor(buffer, i) ->
                            drawGoalBar(buffer, i, goalPixels, c)

                        goalPixels > topFor(buffer, i) ->
                            drawOverGoalBar(buffer, i, goalPixels, c)
                    }
                }

            // A bar with some height that is no taller than it is wide has its top raised to
            // bottom - width so it draws as a circle. Example: width 20, bottom 300, top 290 gives
            // top 280. The top checked here may already have been moved by drawOverGoalBar.
            if (isDataSetFor(buffer, i) && widthFor(buffer, i) >= heightFor(buffer, i)) {
                buffer.buffer[i - topOffset] = minTopFor(buffer, i)
            }

            // The main bar is drawn last so it covers the lower part of any goal bar drawn behind
            // it.
            drawMainColorBar(
                c,
                leftFor(buffer, i),
                topFor(buffer, i),
                rightFor(buffer, i),
                bottomFor(buffer, i)
            )
        }
    }

    private fun bottomFor(barBuffer: BarBuffer, target: Int): Float =
        barBuffer.buffer[target]

    private fun topFor(barBuffer: BarBuffer, target: Int): Float =
        barBuffer.buffer[target - topOffset]

    private fun rightFor(barBuffer: BarBuffer, target: Int): Float =
        barBuffer.buffer[target - rightOffset]

    private fun leftFor(barBuffer: BarBuffer, target: Int): Float =
        barBuffer.buffer[target - leftOffset]

    private fun widthFor(barBuffer: BarBuffer, target: Int): Float =
        rightFor(barBuffer, target) - leftFor(barBuffer, target)

    private fun heightFor(barBuffer: BarBuffer, target: Int): Float =
        bottomFor(barBuffer, target) - topFor(barBuffer, target)

    /**
     * A bar is skipped only when it lies fully outside the content area, so bars that are partly
     * visible are still drawn.
     */
    private fun isBarNotInBounds(barBuffer: BarBuffer, index: Int): Boolean {
        return !mViewPortHandler.isInBoundsLeft(rightFor(barBuffer, index)) ||
                !mViewPortHandler.isInBoundsRight(leftFor(barBuffer, index))
    }

    /**
     * False for a zero-height bar, for example a value of zero.
     */
    private fun isDataSetFor(barBuffer: BarBuffer, target: Int) =
        bottomFor(barBuffer, target) > topFor(barBuffer, target)

    /**
     * The top that makes the bar exactly as tall as it is wide.
     */
    private fun minTopFor(barBuffer: BarBuffer, target: Int) =
        bottomFor(barBuffer, target) - widthFor(barBuffer, target)

    /**
     * The goal bar spans from the adjusted goal top down to the bar's bottom and is drawn in
     * goalPaint.
     */
    private fun drawGoalBar(barBuffer: BarBuffer, index: Int, goalInPixels: Float, c: Canvas) {
        goalTop = defineGoalsTopFor(barBuffer, index, goalInPixels)
        drawGoalBar(
            c,
            leftFor(barBuffer, index),
            goalTop,
            rightFor(barBuffer, index),
            bottomFor(barBuffer, index)
        )
    }

    /**
     * Example: width 20, bottom 300, top 200, goal 260, offset 4. The gap 40 is more than 20, so
     * overGoalBottom is 256, and the segment runs from 200 to 256. With goal 290, the gap 10 is at
     * most 20, so overGoalBottom is 280 - 4 = 276.
     */
    private fun drawOverGoalBar(barBuffer: BarBuffer, index: Int, goalInPixels: Float, c: Canvas) {
        overGoalBottom = if (widthFor(barBuffer, index) >= bottomFor(barBuffer, index) - goalInPixels)
            minTopFor(barBuffer, index) - overGoalOffset else goalInPixels - overGoalOffset

        // If the segment would be no taller than the bar is wide, its top is pulled up to bottom -
        // width so it draws as a circle.
        overGoalTop = if (widthFor(barBuffer, index) >= overGoalBottom - topFor(barBuffer, index))
            overGoalBottom - widthFor(barBuffer, index) else topFor(barBuffer, index)

        drawMainColorBar(
            c,
            leftFor(barBuffer, index),
            overGoalTop,
            rightFor(barBuffer, index),
            overGoalBottom
        )

        // The bar's top is rewritten to just below the segment, so the main bar drawn afterwards
        // leaves a gap of overGoalOffset. In the first example the main bar runs from 260 to 300.
        barBuffer.buffer[index - topOffset] = overGoalBottom + overGoalOffset
    }

    /**
     * A null canvas or null highlights return without drawing.
     */
    override fun drawHighlighted(canvas: Canvas?, highlights: Array<out Highlight>?) {
        canvas ?: return
        highlights ?: return

        drawBarHighlight(canvas, highlights)

        // The anchor line reads mBarRect, which drawBarHighlight has just filled.
        drawTooltipAnchorLine(canvas, mBarRect)
    }

    /**
     * A vertical line runs from the centre top of the highlight to the top of the content area; it
     * is dashed by the paint's path effect.
     */
    private fun drawTooltipAnchorLine(canvas: Canvas, highlightRect: RectF) {
        tooltipAnchorLinePath.apply {
            reset()
            moveTo(highlightRect.centerX(), highlightRect.top)
            lineTo(highlightRect.centerX(), mViewPortHandler.contentTop())
        }
        canvas.drawPath(tooltipAnchorLinePath, tooltipAnchorLinePaint)
    }

    @SuppressWarnings("LongMethod")
    private fun drawBarHighlight(canvas: Canvas, indices: Array<out Highlight>) {
        var x1 = 0f
        var x2 = 0f
        var y1 = 0f

        for (highlight in indices) {
            val trans = mChart.getTransformer(mChart.barData.dataSets.first().axisDependency)
            val halfBarWidth = mChart.barWidth / 2

            for ((j, set) in mChart.barData.dataSets.withIndex()) {
                val entry = set.getEntryForXValue(highlight.x, highlight.y) as? GoalBarEntry
                if (entry != null) {
                    if (isInBoundsX(entry, set)) {
                        x1 = entry.x - halfBarWidth
                        x2 = entry.x + halfBarWidth
                        y1 = entry.y
                    }

                    // The rect is built in value space with its bottom at 0, then converted to
                    // pixels with the current Y animation phase.
                    highlightsValuesRect.set(x1, y1, x2, 0f)
                    trans.rectToPixelPhase(highlightsValuesRect, mAnimator.phaseY)

                    // With a goal, the top is chosen to enclose the goal bar or over-goal segment;
                    // without one, the outline is at least as tall as it is wide.
                    val highlightedDrawTop = entry
                        .takeIf { it.isGoalSet }
                        ?.let { goalToPixels(it, trans) }
                        ?.let { highlightedGoal ->
                            calculateTopWithGoal(highlightsValuesRect, highlightedGoal)
                        } ?: minTopToDraw(highlightsValuesRect)

                    highlightsValuesRect.top = highlightedDrawTop

                    // For each highlight the first data set starts a new rect and later sets are
                    // unioned into it.
                    if (j == 0) {
                        mBarRect.set(highlightsValuesRect)
                    } else {
                        mBarRect.union(highlightsValuesRect)
                    }
                }
            }

            setHighlightDrawPos(highlight, mBarRect)
        }

        // The outline is drawn once after the loop, so it uses the rect left by the last
        // highlight.
        canvas.drawRoundRect(
            mBarRect, cornerRadiusPixels, cornerRadiusPixels, mHighlightPaint
        )
    }

    /**
     * Example: top 290, bottom 300, width 20 gives 280.
     */
    private fun minTopToDraw(rect: RectF) =
        min(rect.top, rect.bottom - rect.width())

    @SuppressWarnings("ComplexMethod")
    private fun calculateTopWithGoal(rect: RectF, goalPixels: Float): Float = when {
        rect.top == rect.bottom -> min(
            goalPixels, rect.bottom - rect.width()
        )
        goalPixels < rect.top -> if (rect.width() >= minTopToDraw(rect) - goalPixels)
            minTopToDraw(rect) - rect.width() else goalPixels
        goalPixels > rect.top ->
            if (rect.width() >= min(goalPixels, rect.bottom - rect.width()) - rect.top)
                min(goalPixels, rect.bottom - rect.width()) - rect.width() - overGoalOffset
            else rect.top
        else -> minTopToDraw(rect)
    }

    /**
     * For a zero-height bar the goal top is placed no lower than bottom - width. For a short bar,
     * when the goal is below bottom - width, the goal bar reaches bottom - 2 * width: bottom 300,
     * width 20 gives 260. When the goal is within one width of the bar's top, it is lifted to top
     * - width: top 250, goal 240 gives 230.
     */
    private fun defineGoalsTopFor(barBuffer: BarBuffer, target: Int, goalInPixels: Float): Float {
        var goalsTop = goalInPixels
        if (!isDataSetFor(barBuffer, target)) {
            goalsTop = min(goalsTop, minTopFor(barBuffer, target))
        } else {
            if (minTopFor(barBuffer, target) < goalsTop) {
                goalsTop = bottomFor(barBuffer, target) - 2 * widthFor(barBuffer, target)
            } else if (widthFor(barBuffer, target) >= topFor(barBuffer, target) - goalsTop) {
                goalsTop = topFor(barBuffer, target) - widthFor(barBuffer, target)
            }
        }
        return goalsTop
    }

    private fun drawGoalBar(
        canvas: Canvas,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ) {
        drawBar(canvas, left, top, right, bottom, goalPaint)
    }

    private fun drawMainColorBar(
        canvas: Canvas,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ) {
        drawBar(canvas, left, top, right, bottom, mRenderPaint)
    }

    private fun drawBar(
        canvas: Canvas,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        paint: Paint
    ) {
        // Empty or upside-down rects are not drawn.
        if (top >= bottom) {
            return
        }
        val barWidth = right - left
        // A bar at least as wide as it is tall draws as a centred circle whose diameter is the
        // width, so it can extend beyond the given top and bottom.
        if (barWidth >= bottom - top) {
            val cx = (right + left) / 2
            val cy = (bottom + top) / 2
            val radius = barWidth / 2
            canvas.drawCircle(cx, cy, radius, paint)
        } else {
            canvas.drawRoundRect(
                left, top, right, bottom, cornerRadiusPixels, cornerRadiusPixels, paint
            )
        }
    }

    /**
     * Converts the point (0, goal) and keeps only its pixel y; a null goal gives null.
     */
    private fun goalToPixels(entry: GoalBarEntry, trans: Transformer) =
        entry.goal?.let { trans.getPixelForValues(0f, it).y.toFloat() }
}
