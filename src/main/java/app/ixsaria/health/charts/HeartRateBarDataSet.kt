package app.ixsaria.health.charts

import androidx.annotation.ColorInt
import app.ixsaria.health.charts.entries.HeartRateBarEntry
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

/**
 * Class for managing heart rate bar data set containing list of entries and color settings
 * for resting, normal and intersecting values.
 */
class HeartRateBarDataSet(
    private val heartRateBarEntries: List<HeartRateBarEntry>,
    @ColorInt val normalBarColor: Int,
    @ColorInt val restingBarColor: Int,
    @ColorInt val intersectingBarColor: Int,
) : BarDataSet(heartRateBarEntries, null) {

    /**
     * The normal color is the set's base color. Resting and intersecting colors are only stored
     * here, while highlighting stays on for tooltips.
     */
    init {
        setDrawValues(false)
        color = normalBarColor
        isHighlightEnabled = true
        axisDependency = YAxis.AxisDependency.RIGHT
    }

    override fun getEntryIndex(e: BarEntry?): Int =
        super.getEntryIndex(e)

    /**
     * Typed access to the constructor list, so callers get HeartRateBarEntry without casting; the
     * index must be in bounds.
     */
    override fun getEntryForIndex(index: Int): HeartRateBarEntry = heartRateBarEntries[index]

    override fun getValues(): List<HeartRateBarEntry> = heartRateBarEntries
}
