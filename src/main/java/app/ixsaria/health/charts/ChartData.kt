/*
 * Holds one statistic value and one breakdown value.
 */
package app.ixsaria.health.charts

class ChartData<S, B>(
    val statisticData: S,
    val breakdownData: B
)
