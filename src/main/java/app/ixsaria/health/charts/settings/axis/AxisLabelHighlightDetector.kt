/*
 * Decides whether an axis label, given by its index and text, is highlighted.
 */
package app.ixsaria.health.charts.settings.axis

interface AxisLabelHighlightDetector {
    fun isForHighlight(index: Int, label: String): Boolean
}
