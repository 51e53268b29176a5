/*
 * Computes the top value of a wearing-time chart's y-axis from the largest breakdown value, in
 * minutes for a day and in hours for longer periods. The original breakdown is reduced once, at
 * construction, to a single max in chart units. calculateMaxValue later scales the current max,
 * clamps it between per-period bounds and rounds it to a label-friendly top.
 */
package app.ixsaria.health.wearingtime

import app.ixsaria.domain.common.Clock
import app.ixsaria.domain.extensions.floatSeconds
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.domain.models.health.HealthTimePeriod.DAY
import app.ixsaria.domain.models.health.HealthTimePeriod.MONTH
import app.ixsaria.domain.models.health.HealthTimePeriod.WEEK
import app.ixsaria.domain.models.health.HealthTimePeriod.YEAR
import app.ixsaria.domain.models.health.wearingtime.WearingTimeDataBreakdown
import app.ixsaria.health.charts.settings.HOURS_AVERAGE_MAX_OF_TOP
import app.ixsaria.health.charts.settings.HOURS_AVERAGE_MIN_OF_TOP
import app.ixsaria.health.charts.settings.MINUTES_MAX_OF_TOP
import app.ixsaria.health.charts.settings.MINUTES_MIN_OF_TOP
import app.ixsaria.health.charts.settings.Y_AXIS_LABEL_INTERVALS
import app.ixsaria.health.charts.settings.Y_AXIS_PERCENT_OFFSET_FOR_MAX
import app.ixsaria.health.charts.settings.axis.YAxisMaxValueManager
import app.ixsaria.health.extensions.defineYAxisTop
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class WearingTimeYAxisMaxValueManager(
    originalBreakdownMap: Map<HiSide, WearingTimeDataBreakdown>?,
    private val period: HealthTimePeriod
) : YAxisMaxValueManager {
    /**
     * Max value of the original breakdown, used as a lower bound of the y-axis max for the year period.
     */
    private val originalBreakdownMax = originalBreakdownMap.getMax()

    /**
     * Upper clamp for the y-axis top: a minutes bound for DAY and an hours bound for the other
     * periods, matching the unit chosen in convertToChartUnit.
     */
    private val defaultMaxOfYTop: Float
        get() = when (period) {
            DAY -> MINUTES_MAX_OF_TOP
            WEEK,
            MONTH,
            YEAR -> HOURS_AVERAGE_MAX_OF_TOP
        }

    private val defaultMinOfYTop: Float
        get() = when (period) {
            DAY -> MINUTES_MIN_OF_TOP
            WEEK,
            MONTH,
            YEAR -> HOURS_AVERAGE_MIN_OF_TOP
        }

    /**
     * Only YEAR lets the original breakdown raise the max, so a year chart never drops below the
     * original data. The scaled max is then clamped: a value below defaultMinOfYTop rises to that
     * bound, and one above defaultMaxOfYTop is capped at it. defineYAxisTop then snaps the result
     * to the label intervals.
     */
    override fun calculateMaxValue(currentBreakdownMax: Float, intervalCount: Int): Float {
        var breakdownMax = currentBreakdownMax
        when (period) {
            DAY -> Unit
            WEEK,
            MONTH -> Unit
            YEAR -> breakdownMax = maxOf(breakdownMax, originalBreakdownMax)
        }

        val multipliedCalculatedMax = breakdownMax * Y_AXIS_PERCENT_OFFSET_FOR_MAX

        val finalMaxValue = minOf(maxOf(defaultMinOfYTop, multipliedCalculatedMax), defaultMaxOfYTop)

        // toInt truncates any fraction before the top is snapped.
        return defineYAxisTop(finalMaxValue.toInt(), Y_AXIS_LABEL_INTERVALS).toFloat()
    }

    private fun convertToChartUnit(originalValue: Int): Float =
        when (period) {
            // Day values become minutes; the other periods divide seconds by the seconds in an
            // hour, so 5400 seconds becomes 1.5 hours.
            DAY -> Clock.getMinutesFromSeconds(originalValue.toDuration(DurationUnit.SECONDS))

            WEEK,
            MONTH,
            YEAR -> originalValue.toDuration(DurationUnit.SECONDS).floatSeconds() / Clock.secondsInHour
        }

    /**
     * Flattens the items of every side, so the result is the largest single item across all sides;
     * a null map, or one with no items, gives 0f.
     */
    private fun Map<HiSide, WearingTimeDataBreakdown>?.getMax(): Float =
        this?.values?.flatMap { it.items }
            ?.takeIf { it.isNotEmpty() }
            ?.maxOf { item -> convertToChartUnit(item.value) }
            ?: 0f
}
