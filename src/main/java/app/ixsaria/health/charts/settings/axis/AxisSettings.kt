/*
 * Applies display settings to a chart axis of a given type, using a context.
 */
package app.ixsaria.health.charts.settings.axis

import android.content.Context

import com.github.mikephil.charting.components.AxisBase

interface AxisSettings<in AXIS : AxisBase> {
    fun applyTo(axis: AXIS, context: Context)
}
