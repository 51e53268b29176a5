/*
 * Builds the seven narrow weekday labels for a week X axis, rotated so the first label is the
 * configured start of week, and reports which index is today. Both startOfWeek and
 * currentDayOfWeek are read as 1-based days with 1 meaning Sunday, matching the order of
 * dayNarrowIds.
 */
package app.ixsaria.health.charts.settings.axis

import android.content.Context
import app.ixsaria.android.common.R
import app.ixsaria.health.charts.settings.WEEK_DAYS_RANGE

class WeekXAxisLabelsCreator(
    private val startOfWeek: Int,
    private val currentDayOfWeek: Int
) : AxisValueLabelsCreator {

    val dayNarrowIds = arrayOf(
        R.string.sunday_narrow,
        R.string.monday_narrow,
        R.string.tuesday_narrow,
        R.string.wednesday_narrow,
        R.string.thursday_narrow,
        R.string.friday_narrow,
        R.string.saturday_narrow
    )

    private val weekSize: Int
        get() = dayNarrowIds.size

    /**
     * Rotates the Sunday-first ids by startOfWeek: with startOfWeek 2, position 0 takes index
     * (2+0-1)%7 = 1 (Monday) and position 6 wraps to index 0 (Sunday).
     */
    private val weekDayIds = IntArray(weekSize) { position ->
        dayNarrowIds[(startOfWeek + position - 1) % weekSize]
    }

    init {
        require(startOfWeek in WEEK_DAYS_RANGE) {
            "The week days range is from 1 to 7 but passed value was \"$startOfWeek\""
        }
    }

    override fun createLabels(context: Context): Array<String> {
        return Array(weekSize) { position ->
            context.getString(weekDayIds[position])
        }
    }

    override fun isForHighlight(index: Int, label: String): Boolean {
        // Maps the label index back to a Sunday-first day and compares it with today: startOfWeek
        // 2, currentDayOfWeek 1, index 6 gives (6+1)%7 = 0, which matches 0.
        return index in weekDayIds.indices &&
                (currentDayOfWeek - 1) == (index + startOfWeek - 1) % weekSize
    }
}
