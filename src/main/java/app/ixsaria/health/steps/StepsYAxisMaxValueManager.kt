/*
 * Chooses the top of the steps chart's y axis. It takes the largest shown value and scales it by a
 * percent offset. It never goes below a floor that depends on the period. defineYAxisTop then
 * adjusts the result to the fixed label intervals.
 */
package app.ixsaria.health.steps

import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.domain.models.health.steps.StepsDataBreakdown
import app.ixsaria.health.charts.settings.STEPS_DAILY_AVERAGE_MIN_OF_TOP
import app.ixsaria.health.charts.settings.STEPS_PER_HOURS_INTERVAL_MIN_OF_TOP
import app.ixsaria.health.charts.settings.Y_AXIS_LABEL_INTERVALS
import app.ixsaria.health.charts.settings.Y_AXIS_PERCENT_OFFSET_FOR_MAX
import app.ixsaria.health.charts.settings.axis.YAxisMaxValueManager
import app.ixsaria.health.extensions.defineYAxisTop
import kotlin.math.max

class StepsYAxisMaxValueManager(
    originalBreakdown: StepsDataBreakdown?,
    private val period: HealthTimePeriod,
) : YAxisMaxValueManager {

    /**
     * Largest item value in the breakdown passed at construction, or 0 when that breakdown is null
     * or empty.
     */
    private val originalBreakdownMax = originalBreakdown.getMax()
    /**
     * Week, month and year share the daily-average floor, and any other period uses the
     * per-hour-interval floor.
     */
    private val defaultMax = when (period) {
        HealthTimePeriod.WEEK -> STEPS_DAILY_AVERAGE_MIN_OF_TOP
        HealthTimePeriod.MONTH -> STEPS_DAILY_AVERAGE_MIN_OF_TOP
        HealthTimePeriod.YEAR -> STEPS_DAILY_AVERAGE_MIN_OF_TOP
        else -> STEPS_PER_HOURS_INTERVAL_MIN_OF_TOP
    }

    override fun calculateMaxValue(
        currentBreakdownMax: Float,
        intervalCount: Int
    ): Float {
        val breakdownMax = when (period) {
            // For a year, the top also covers the construction-time maximum.
            HealthTimePeriod.YEAR -> max(currentBreakdownMax, originalBreakdownMax)
            else -> currentBreakdownMax
        }
        // With no data, currentBreakdownMax 0 gives calculatedMax 0, so the period floor alone
        // sets the top.
        val calculatedMax = breakdownMax * Y_AXIS_PERCENT_OFFSET_FOR_MAX
        return defineYAxisTop(max(calculatedMax, defaultMax).toInt(), Y_AXIS_LABEL_INTERVALS).toFloat()
    }

    private fun StepsDataBreakdown?.getMax(): Float =
        this?.items?.maxOfOrNull { it.value }?.toFloat() ?: 0f
}
