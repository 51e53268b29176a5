/*
 * Bar data set over goal entries. It draws them in one colour on the right Y axis, with value
 * labels hidden and highlighting on. Its lookups return the typed goal list, so callers get
 * GoalBarEntry without a cast.
 */
package app.ixsaria.health.charts

import androidx.annotation.ColorInt
import app.ixsaria.health.charts.entries.GoalBarEntry
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

/**
 * Class for managing goals bar data set containing list of goal entries.
 */
class GoalsBarDataSet(
    private val goalBarEntries: List<GoalBarEntry>,
    @ColorInt barsColor: Int,
) :
    BarDataSet(goalBarEntries, null) {

    init {
        setDrawValues(false)
        color = barsColor
        isHighlightEnabled = true
        axisDependency = YAxis.AxisDependency.RIGHT
    }

    override fun getEntryIndex(e: BarEntry?): Int =
        super.getEntryIndex(e)

    /**
     * Reads the constructor list directly, so an index outside it throws.
     */
    override fun getEntryForIndex(index: Int): GoalBarEntry = goalBarEntries[index]

    override fun getValues(): List<GoalBarEntry> = goalBarEntries
}
