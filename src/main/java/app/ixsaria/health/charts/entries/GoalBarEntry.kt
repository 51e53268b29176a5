/*
 * Bar entry with an optional goal, reporting whether a positive goal is set and the chart height
 * needed.
 */
package app.ixsaria.health.charts.entries

import com.github.mikephil.charting.data.BarEntry

data class GoalBarEntry(
    val rawValue: Int,
    val initValueX: Float,
    val initValueY: Float,
    val goal: Float? = null,
) : BarEntry(initValueX, initValueY) {
    val isGoalSet: Boolean
        get() = goal != null && goal > 0

    /**
     * The taller of value and goal: y 3 with goal 5 gives 5.
     */
    val maxYValue: Float
        get() = if (goal != null) maxOf(y, goal) else y
}
