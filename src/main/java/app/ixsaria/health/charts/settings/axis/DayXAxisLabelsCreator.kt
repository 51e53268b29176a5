/*
 * Builds hour-number labels for a day chart's x axis, one label per step starting at startHour,
 * and never highlights a label.
 */
package app.ixsaria.health.charts.settings.axis

import android.content.Context

import app.ixsaria.health.charts.settings.DataMergeSettingsHoursOfDay
import app.ixsaria.health.formatters.formatNumber

class DayXAxisLabelsCreator(
    mergeSettings: DataMergeSettingsHoursOfDay,
    private val currentHour: Int
) : AxisValueLabelsCreator {

    private val startHour = mergeSettings.startHour
    private val step = mergeSettings.step
    private val maxHours = mergeSettings.maxHours
    /**
     * This uses integer division. The default settings give 24 / 1 + 1 = 25 slots, for hours 0 to
     * 24, and the wearing settings give 23 / 3 + 1 = 8 slots.
     */
    private val rangeSize = ((maxHours - startHour) / step) + 1
    private val labelsArray = Array<Int?>(rangeSize) {
        val nullableValue = (step * it) + startHour
        // A slot at or past maxHours stays null and becomes an empty label, so the default grid's
        // slot 24 shows nothing.
        if (nullableValue < maxHours) {
            nullableValue
        } else {
            null
        }
    }

    override fun createLabels(context: Context): Array<String> {
        val labelsList = arrayListOf<String>()
        labelsArray.forEach {
            labelsList.add(it?.let { hour ->
                context.formatNumber(hour)
            } ?: "")
        }
        return labelsList.toTypedArray()
    }

    override fun isForHighlight(index: Int, label: String): Boolean {
        return false
    }
}
