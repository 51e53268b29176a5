/*
 * A highlight detector that also builds an axis's label texts from a context.
 */
package app.ixsaria.health.charts.settings.axis

import android.content.Context

interface AxisValueLabelsCreator: AxisLabelHighlightDetector {
    fun createLabels(context: Context): Array<String>
}
