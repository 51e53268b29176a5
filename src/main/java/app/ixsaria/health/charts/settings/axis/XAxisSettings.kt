/*
 * Joins X axis settings with label highlight detection in one contract.
 */
package app.ixsaria.health.charts.settings.axis

import com.github.mikephil.charting.components.XAxis

interface XAxisSettings : AxisSettings<XAxis>, AxisLabelHighlightDetector
