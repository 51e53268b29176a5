/*
 * Computes a Y axis maximum from a breakdown maximum and an interval count.
 */
package app.ixsaria.health.charts.settings.axis

fun interface YAxisMaxValueManager {
    fun calculateMaxValue(currentBreakdownMax: Float, intervalCount: Int): Float
}
