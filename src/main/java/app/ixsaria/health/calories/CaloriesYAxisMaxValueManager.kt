/*
 * Computes the top of the calories chart's y-axis. For YEAR, it takes the larger of the current
 * max and the max of the breakdown captured at construction, so the axis does not shrink below the
 * original data. Other periods use the current max alone. The value is scaled by
 * Y_AXIS_PERCENT_OFFSET_FOR_MAX, raised to at least CALORIES_MIN_OF_TOP, truncated to Int and then
 * rounded by defineYAxisTop.
 */
package app.ixsaria.health.calories

import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.domain.models.health.calories.CaloriesDataBreakdown
import app.ixsaria.health.charts.settings.CALORIES_MIN_OF_TOP
import app.ixsaria.health.charts.settings.Y_AXIS_LABEL_INTERVALS
import app.ixsaria.health.charts.settings.Y_AXIS_PERCENT_OFFSET_FOR_MAX
import app.ixsaria.health.charts.settings.axis.YAxisMaxValueManager
import app.ixsaria.health.extensions.defineYAxisTop

import kotlin.math.max

class CaloriesYAxisMaxValueManager(
    originalBreakdown: CaloriesDataBreakdown?,
    private val period: HealthTimePeriod,
) : YAxisMaxValueManager {

    private val originalBreakdownMax = originalBreakdown.getMax()
    private val defaultMax = CALORIES_MIN_OF_TOP

    override fun calculateMaxValue(
        currentBreakdownMax: Float,
        intervalCount: Int
    ): Float {
        val initialMaxValue = when (period) {
            HealthTimePeriod.YEAR -> max(currentBreakdownMax, originalBreakdownMax)
            else -> currentBreakdownMax
        }
        // The label interval count comes from Y_AXIS_LABEL_INTERVALS.
        return defineYAxisTop(max(initialMaxValue * Y_AXIS_PERCENT_OFFSET_FOR_MAX, defaultMax).toInt(), Y_AXIS_LABEL_INTERVALS).toFloat()
    }

    /**
     * A null or empty breakdown gives 0f, so the floor at defaultMax decides the top.
     */
    private fun CaloriesDataBreakdown?.getMax(): Float {
        return this?.items.orEmpty()
            .takeIf { it.isNotEmpty() }
            ?.maxOf { it.value.total.toFloat() }
            ?: 0f
    }
}
