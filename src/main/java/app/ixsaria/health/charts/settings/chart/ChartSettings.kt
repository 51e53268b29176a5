/*
 * Single-method contract that applies one group of settings to a chart.
 */
package app.ixsaria.health.charts.settings.chart

import com.github.mikephil.charting.charts.Chart

fun interface ChartSettings<T : Chart<*>> {

    fun applyTo(chart: T)

}
