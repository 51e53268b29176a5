/*
 * Turns per-measurement-mode heart rate breakdowns into a single MPAndroidChart bar data set, plus
 * its y-axis range and tooltips. The constructor folds every non-resting mode into one NORMAL
 * breakdown, once, into breakdownMap. From there, toHeartRateBarEntriesList normalizes each mode
 * for the selected period and pairs normal and resting intervals by index into HeartRateBarEntry
 * objects. Both generateBarDataSets and the y-axis maximum rebuild these entries from
 * breakdownMap. Tooltips read the entry back and take their colours from the chart's first data
 * set.
 */
package app.ixsaria.health.heartrate

import android.content.Context

import androidx.annotation.AttrRes
import androidx.annotation.Px
import app.ixsaria.android.ui.R
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.domain.models.health.heartrate.HeartRateMeasurementMode
import app.ixsaria.domain.models.health.heartrate.HeartRateRangeBreakdown
import app.ixsaria.domain.models.health.heartrate.HeartRateRangeInterval
import app.ixsaria.health.charts.BarChartManager
import app.ixsaria.health.charts.BarChartTooltip
import app.ixsaria.health.charts.HeartRateBarDataSet
import app.ixsaria.health.charts.entries.HeartRateBarEntry
import app.ixsaria.health.charts.settings.BASE_AXIS_MINIMUM
import app.ixsaria.health.charts.settings.DataMergeSettingsHoursOfDay
import app.ixsaria.health.charts.settings.HEART_RATE_MIN_OF_TOP
import app.ixsaria.health.charts.settings.Y_AXIS_LABEL_INTERVALS
import app.ixsaria.health.charts.settings.Y_AXIS_PERCENT_OFFSET_FOR_MAX
import app.ixsaria.health.charts.settings.axis.DailyHourlyXAxisSettings
import app.ixsaria.health.charts.settings.axis.HealthTimePeriodXAxisSettings
import app.ixsaria.health.charts.settings.axis.MonthDataForBarChart
import app.ixsaria.health.charts.settings.axis.XAxisSettings
import app.ixsaria.health.extensions.defineYAxisTop
import app.ixsaria.health.extensions.toIntervalsOfMonth
import app.ixsaria.health.formatters.formatHeartRate
import app.ixsaria.health.formatters.formatHeartRateRange
import app.ixsaria.health.models.HealthChartDatePeriodData
import app.ixsaria.ui.common.utils.ThemeUtils

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.Entry

import kotlin.math.max
import kotlin.math.min

/**
 * The three colour parameters are theme attributes, not colours, and are resolved against a
 * Context only when the data set is generated.
 */
class HeartRateChartManager(
    monthData: MonthDataForBarChart,
    datePeriodData: HealthChartDatePeriodData,
    mergeSettings: DataMergeSettingsHoursOfDay,
    initBreakdownMap: Map<HeartRateMeasurementMode, HeartRateRangeBreakdown>,
    @AttrRes private val normalBarColorId: Int = R.attr.colorLegend1,
    @AttrRes private val restingBarColorId: Int = R.attr.colorLegend2,
    @AttrRes private val intersectingBarColor: Int = R.attr.colorLegend3
) : BarChartManager(
    monthData,
    datePeriodData,
    mergeSettings
) {

    /**
     * Computed once at construction, so later reads of breakdownMap always see the merged NORMAL
     * breakdown rather than the raw modes.
     */
    private val breakdownMap = mergeNotMinimalDailyResting(initBreakdownMap)

    @get:Px
    override val BarChart.desiredBarWidthPixels: Float
        get() = resources
            .getDimension(app.ixsaria.health.R.dimen.health_chart_bar_width)

    override fun getXAxisSettings(chart: BarChart): XAxisSettings {
        // Day charts use hourly labels driven by the merge step; other periods read the chart's
        // current bar data to learn whether bars are grouped.
        return if (period == HealthTimePeriod.DAY) {
            DailyHourlyXAxisSettings(mergeSettings)
        } else {
            HealthTimePeriodXAxisSettings(period, monthData, mergeSettings, chart.barData.isMultiBars())
        }
    }

    override fun generateBarDataSets(context: Context): List<HeartRateBarDataSet> {
        // All entries, normal and resting alike, go into one data set, which carries the three
        // resolved colours for per-bar colouring.
        return listOf(HeartRateBarDataSet(
            heartRateBarEntries = breakdownMap.toHeartRateBarEntriesList(),
            normalBarColor = ThemeUtils.getColor(context, normalBarColorId),
            restingBarColor = ThemeUtils.getColor(context, restingBarColorId),
            intersectingBarColor = ThemeUtils.getColor(context, intersectingBarColor)
        ))
    }

    /**
     * Heart rate charts draw no limit line.
     */
    override fun getLimitLineValue(): Float? {
        return null
    }

    /**
     * Lower bound for the y-axis top, so sparse or empty data still gets a usable scale.
     */
    private val defaultMax = HEART_RATE_MIN_OF_TOP

    override fun applyYAxisSettings(chart: BarChart) {
        chart.axisRight.apply {
            axisMinimum = BASE_AXIS_MINIMUM
            // The top is the larger of the offset-scaled highest bar top and defaultMax, rounded
            // by defineYAxisTop to the label intervals; with no entries getMax yields 0, so
            // defaultMax alone decides.
            axisMaximum = defineYAxisTop(
                max(Y_AXIS_PERCENT_OFFSET_FOR_MAX * breakdownMap.getMax(), defaultMax).toInt(),
                Y_AXIS_LABEL_INTERVALS
            ).toFloat()
        }
    }

    override fun generateTooltipItems(
        entry: Entry,
        chart: Chart<*>?,
        context: Context?
    ): List<BarChartTooltip.Item> {
        // Labels need a Context for formatting, so without one no tooltip is shown.
        if (context == null) {
            return emptyList()
        }

        // Colours come from the chart's own data set; any other chart or data set type, or a
        // foreign entry type, yields no tooltip.
        val barDataSet = chart?.getHeartRateBarDataSet() ?: return emptyList()
        if (entry !is HeartRateBarEntry) {
            return emptyList()
        }

        return buildList(entry.getTooltipItemsCapacity()) {
            // The normal line is added before the resting one, so tooltip order matches the legend
            // order.
            entry.takeIf { it.isNormalExisted }
                ?.normalRange
                ?.let {
                    add(
                        BarChartTooltip.Item(
                            label = it.asFormattedHearRate(context),
                            color = barDataSet.normalBarColor
                        )
                    )
                }

            entry.takeIf { it.isRestingExisted }
                ?.restingRange
                ?.let {
                    add(
                        BarChartTooltip.Item(
                            label = it.asFormattedHearRate(context),
                            color = barDataSet.restingBarColor
                        )
                    )
                }
        }
    }

    /**
     * Highest bar top across the rebuilt entries; each y is the larger upper bound of its two
     * ranges.
     */
    private fun Map<HeartRateMeasurementMode, HeartRateRangeBreakdown>.getMax(): Float {
        return this.toHeartRateBarEntriesList()
            .takeIf { it.isNotEmpty() }
            ?.maxOfOrNull { it.y }
            ?: 0f
    }

    /**
     * Entries are keyed by the NORMAL list, so without a NORMAL breakdown the result is empty, and
     * resting items past the end of the normal list are ignored.
     */
    private fun Map<HeartRateMeasurementMode, HeartRateRangeBreakdown>.toHeartRateBarEntriesList(): List<HeartRateBarEntry> {
        val normalizedBreakdownMap = this.mapValues { (mode, breakdown) ->
            breakdown.withNormalizedItems(mode, period)
        }

        return normalizedBreakdownMap[HeartRateMeasurementMode.NORMAL]
            ?.items
            ?.let { normalHeartRates ->
                val restingHeartRates = normalizedBreakdownMap[HeartRateMeasurementMode.MINIMAL_DAILY_RESTING]
                    ?.items

                // Using the index as x keeps gaps in place. For example, normal [60..120, empty]
                // with resting [55..55, 50..50] gives x=0 (y=120) and x=1 with only resting 50..50
                // (y=50).
                normalHeartRates.mapIndexedNotNull { index, normalHeartRate ->
                    val restingHeartRate = restingHeartRates
                        ?.getOrNull(index)
                        ?.takeIf { it.shouldBeRendered() }

                    val shouldCreate = normalHeartRate.shouldBeRendered() || restingHeartRate != null
                    if (shouldCreate) {
                        createHeartRateBarEntry(index, normalHeartRate, restingHeartRate)
                    } else {
                        null
                    }
                }
            }
            .orEmpty()
    }

    private fun HeartRateRangeBreakdown.withNormalizedItems(
        measurementMode: HeartRateMeasurementMode,
        healthTimePeriod: HealthTimePeriod
    ): HeartRateRangeBreakdown {
        // Day buckets are merged by the merge step, week resting values shrink to their minimum,
        // month items are regrouped by month intervals, and year items pass through.
        val newItems = when (healthTimePeriod) {
            HealthTimePeriod.DAY -> {
                mergeData(items, mergeSettings.step)
                    .let {
                        if (measurementMode == HeartRateMeasurementMode.MINIMAL_DAILY_RESTING) {
                            it.leftSingleMinimalValue()
                        } else {
                            it
                        }
                    }
            }

            HealthTimePeriod.WEEK -> {
                if (measurementMode == HeartRateMeasurementMode.MINIMAL_DAILY_RESTING) {
                    items.leftMinimalValues()
                } else {
                    items
                }
            }

            HealthTimePeriod.MONTH -> items.toIntervalsOfMonth(monthData)
            HealthTimePeriod.YEAR -> items
        }

        return copy(items = newItems)
    }

    private fun createHeartRateBarEntry(
        index: Int,
        normalHeartRate: HeartRateRangeInterval?,
        restingHeartRate: HeartRateRangeInterval?
    ): HeartRateBarEntry {
        // Throws IllegalStateException when neither interval is supplied.
        val valueInterval = normalHeartRate ?: restingHeartRate ?: error("Normal and resting intervals can't be null")
        // A missing side becomes IntRange.EMPTY, whose endInclusive is 0, so y falls back to the
        // other side's top.
        val restingRange = restingHeartRate?.value ?: IntRange.EMPTY
        val normalRange = normalHeartRate?.value ?: IntRange.EMPTY
        return HeartRateBarEntry(
            normalRange = normalRange,
            restingRange = restingRange,
            initValueX = index.toFloat(),
            initValueY = maxOf(normalRange.endInclusive, restingRange.endInclusive).toFloat()
        )
    }

    /**
     * Merges all modes except the minimal daily resting one into a single normal breakdown
     */
    private fun mergeNotMinimalDailyResting(originalMap: Map<HeartRateMeasurementMode, HeartRateRangeBreakdown>): Map<HeartRateMeasurementMode, HeartRateRangeBreakdown> {
        // Every mode except minimal daily resting is a candidate for the merged NORMAL breakdown.
        val notRestingMap = originalMap
            .filterNot { it.key == HeartRateMeasurementMode.MINIMAL_DAILY_RESTING }
        val values = notRestingMap.values
        // With no non-resting mode at all, the original map is returned untouched, resting
        // included.
        val first = values.firstOrNull() ?: return originalMap
        // Lists are combined element-wise with zip, so the result is as long as the shortest list.
        // Each pair is unioned, e.g. 60..100 and 70..130 give 60..130.
        val items = values
            .map { it.items }
            .reduce { acc, bucketItems ->
                acc.zip(bucketItems)
                    .map { (start, end) -> start + end }
            }

        return buildMap<HeartRateMeasurementMode, HeartRateRangeBreakdown> {
            // Non-item fields are taken from the first non-resting breakdown.
            this[HeartRateMeasurementMode.NORMAL] = first.copy(items = items)

            // Resting data is dropped for day charts and kept for every other period.
            if (period != HealthTimePeriod.DAY) {
                originalMap[HeartRateMeasurementMode.MINIMAL_DAILY_RESTING]
                    ?.let {
                        this[HeartRateMeasurementMode.MINIMAL_DAILY_RESTING] = it
                    }
            }
        }
    }

    private fun mergeData(
        heartRateRangeIntervals: List<HeartRateRangeInterval>,
        mergeStep: Int
    ): List<HeartRateRangeInterval> {
        // Consecutive intervals are folded in chunks of mergeStep, so step 2 over four hourly
        // intervals yields two. The last chunk may be shorter, and chunked throws if the step is
        // not positive.
        return heartRateRangeIntervals
            .chunked(mergeStep)
            .map { items ->
                items.reduce { start, end -> start + end }
            }
    }

    /**
     * Each valid range collapses to its lower bound (55..70 becomes 55..55); invalid ones are left
     * as they are.
     */
    private fun List<HeartRateRangeInterval>.leftMinimalValues(): List<HeartRateRangeInterval> {
        return this.map { interval ->
            if (interval.isValidRange()) {
                val newValue = interval.value.start
                interval.copy(value = IntRange(newValue, newValue))
            } else {
                interval
            }
        }
    }

    /**
     * Only the valid interval with the lowest start survives, as a single-point range (the first
     * one on ties); every other interval's value becomes empty.
     */
    private fun List<HeartRateRangeInterval>.leftSingleMinimalValue(): List<HeartRateRangeInterval> {
        // -1 when no interval holds a valid range, so every value gets cleared
        val indexToLeft = this
            .withIndex()
            .filter { it.value.isValidRange() }
            .minByOrNull { it.value.value.start }
            ?.index
            ?: -1

        return this.mapIndexed { index, interval ->
            val newFirst = interval.value
                .takeIf { index == indexToLeft }
                ?.start
            val newValue = if (newFirst != null) {
                IntRange(newFirst, newFirst)
            } else {
                IntRange.EMPTY
            }

            interval.copy(value = newValue)
        }
    }

    /**
     * A range counts only if it is non-empty and its upper bound is above zero, so 0..0 is
     * rejected.
     */
    private fun HeartRateRangeInterval.isValidRange(): Boolean {
        return !value.isEmpty() && value.endInclusive > 0
    }

    /**
     * The merged interval spans from this start date to the next end date, so the operands are
     * expected in time order.
     */
    private operator fun HeartRateRangeInterval.plus(next: HeartRateRangeInterval): HeartRateRangeInterval {
        return HeartRateRangeInterval(
            value = this.value + next.value,
            startDate = this.startDate,
            endDate = next.endDate
        )
    }

    /**
     * Same test as isValidRange: empty or non-positive ranges produce no bar unless the paired
     * interval does.
     */
    private fun HeartRateRangeInterval.shouldBeRendered(): Boolean {
        return !value.isEmpty() && value.endInclusive > 0
    }

    /**
     * Empty operands are ignored, so EMPTY works as the identity. Otherwise the result is the
     * covering range, filling any gap: 60..70 + 90..100 gives 60..100.
     */
    private operator fun IntRange.plus(toAdd: IntRange): IntRange {
        return if (this.isEmpty()) {
            toAdd
        } else if (toAdd.isEmpty()) {
            this
        } else {
            IntRange(min(this.start, toAdd.start), max(this.endInclusive, toAdd.endInclusive))
        }
    }

    /**
     * Only the first data set is checked, matching the single set built by generateBarDataSets.
     */
    private fun Chart<*>.getHeartRateBarDataSet(): HeartRateBarDataSet? {
        return (this as? BarChart)
            ?.barData
            ?.dataSets
            ?.firstOrNull()
            ?.let { it as? HeartRateBarDataSet }
    }

    /**
     * Presizes the tooltip list: two items when a resting value exists, else one.
     */
    private fun HeartRateBarEntry.getTooltipItemsCapacity(): Int {
        return if (isRestingExisted) {
            BOTH_TOOLTIP_ITEMS
        } else {
            SINGLE_TOOLTIP_ITEM
        }
    }

    /**
     * A single-point range, such as a collapsed resting value, is shown as one value rather than a
     * span.
     */
    private fun IntRange.asFormattedHearRate(context: Context): String {
        return if (start == endInclusive) {
            context.formatHeartRate(start)
        } else {
            context.formatHeartRateRange(start, endInclusive)
        }
    }

    companion object {

        /**
         * Tooltip list capacities; the two-item case is derived from the one-item case.
         */
        private const val SINGLE_TOOLTIP_ITEM = 1
        private const val BOTH_TOOLTIP_ITEMS = SINGLE_TOOLTIP_ITEM + 1

    }
}
