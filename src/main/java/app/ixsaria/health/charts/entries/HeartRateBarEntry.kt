/*
 * Bar entry holding normal and resting ranges, with checks for whether they overlap and whether
 * each is non-empty with a positive end.
 */
package app.ixsaria.health.charts.entries

import com.github.mikephil.charting.data.BarEntry

data class HeartRateBarEntry(
    val normalRange: IntRange,
    val restingRange: IntRange,
    val initValueX: Float,
    val initValueY: Float,
) : BarEntry(initValueX, initValueY) {

    /**
     * The comparisons are strict, so ranges that only touch, like 50..60 and 60..70, do not count.
     */
    val isRangesIntersect: Boolean
        get() = (restingRange.first < normalRange.last)
                && (normalRange.first < restingRange.last)

    val isRestingExisted: Boolean
        get() = !restingRange.isEmpty() && restingRange.last > 0

    val isNormalExisted: Boolean
        get() = !normalRange.isEmpty() && normalRange.last > 0
}
