package app.ixsaria.health.charts

import android.content.Context
import android.graphics.RectF
import androidx.core.view.OneShotPreDrawListener
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.health.charts.settings.DataMergeSettingsHoursOfDay
import app.ixsaria.health.charts.settings.axis.MonthDataForBarChart
import app.ixsaria.health.charts.settings.axis.XAxisSettings
import app.ixsaria.health.charts.settings.chart.BarChartAverageLineSettings
import app.ixsaria.health.extensions.getActualBarWidth
import app.ixsaria.health.models.HealthChartDatePeriodData
import app.ixsaria.ui.common.extensions.date.isInRangeEndExclusive
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.Entry
import com.google.android.material.R
import java.util.Date

/**
 * Manager for displaying [BarChart] based data. Implementing types should provide
 * data sets (multiple bar sets to be able support ie. intraday heart rate data)
 *
 * @property averageColorId this color will be used to draw average/limit line on chart, defaults to [R.attr.colorOnSurface]
 */
abstract class BarChartManager(
    val monthData: MonthDataForBarChart,
    private val datePeriodData: HealthChartDatePeriodData,
    val mergeSettings: DataMergeSettingsHoursOfDay,
    val averageColorId: Int = R.attr.colorOnSurface
) {

    protected val period: HealthTimePeriod = datePeriodData.period

    abstract fun generateBarDataSets(context: Context): List<BarDataSet>

    protected abstract val BarChart.desiredBarWidthPixels: Float

    abstract fun getXAxisSettings(chart: BarChart): XAxisSettings

    abstract fun getLimitLineValue(): Float?

    abstract fun applyYAxisSettings(chart: BarChart)

    abstract fun generateTooltipItems(
        entry: Entry,
        chart: Chart<*>?,
        context: Context? = chart?.context
    ): List<BarChartTooltip.Item>

    /**
     * Function that apply settings for supplied [chart] according to [period]
     */
    @Suppress("LongMethod")
    fun handleBarChart(
        chart: BarChart,
        barTooltipCreate: (Context) -> BarChartTooltip = {
            BarChartTooltip(it) { entry, chart -> generateTooltipItems(entry, chart) }
        }
    ) {
        val context = chart.context
        // Data must be set first because the axis settings, renderer and notify below all work
        // from it.
        chart.data = createBarData(context)

        val xAxisSettings = getXAxisSettings(chart)
        xAxisSettings.applyTo(chart.xAxis, context)

        chart.xAxisRenderer =
            SelectableLabelXAxisRenderer.Builder(chart)
                .setHighlightPredicate(getXAxisLabelHighlightPredicate(xAxisSettings))
                .build()

        applyYAxisSettings(chart)

        BarChartAverageLineSettings(period, getLimitLineValue(), averageColorId).apply { applyTo(chart) }

        val tooltip = barTooltipCreate(context).apply { chartView = chart }
        chart.marker = tooltip

        // Recomputes axis ranges after data, axis and limit-line settings have all been applied.
        chart.notifyDataSetChanged()

        // Before layout the chart has zero width, so pixel bar widths cannot be turned into x-axis
        // units yet. The widths are computed again once, just before the first draw.
        if (chart.width == 0) {
            OneShotPreDrawListener.add(chart) {
                setupBarsWidthAndGrouping(chart)
                chart.invalidate()
            }
        }
        // This also runs right away, so when width is 0 it runs twice. The pre-draw pass replaces
        // whatever this first pass computed.
        setupBarsWidthAndGrouping(chart)
        chart.invalidate()
    }

    private fun createBarData(context: Context): BarData = BarData(generateBarDataSets(context))

    private fun getXAxisLabelHighlightPredicate(settings: XAxisSettings): (Int, String) -> Boolean {
        return { pos, label ->
            val currentDate = Date()
            currentDate.isInRangeEndExclusive(datePeriodData.rangeOfDates) && settings.isForHighlight(pos, label)
        }
    }

    /**
     * More than one set means bars are drawn side by side in groups.
     */
    protected fun BarData.isMultiBars(): Boolean = dataSets.size > 1

    /**
     * One rect is reused across width calculations rather than allocated on each layout pass.
     */
    private val barWidthRect = RectF(0f, 0f, 1f, 0f)

    /**
     * method to space data nicely by checking bar width and grouping
     *
     * @param chart chart to set
     */
    private fun setupBarsWidthAndGrouping(chart: BarChart) {
        // first() throws if generateBarDataSets returned an empty list, so at least one data set
        // is required. The first set's axis decides the transformer used for every set.
        val transformer = chart
            .getTransformer(chart.barData.dataSets.first().axisDependency)

        val barWidth =
            chart.getActualBarWidth(transformer, barWidthRect, chart.desiredBarWidthPixels)
        chart.barData.barWidth = barWidth

        if (chart.barData.isMultiBars()) {
            val barSpace = calculateBarSpace(barWidth)
            val groupSpace = calculateBarGroupSpace(barWidth, barSpace)

            // Worked numbers: barWidth 0.2 gives barSpace 0.1 and groupSpace 1 - 0.4 - 0.2 = 0.4,
            // so each group of two spans exactly one x unit. groupSpace stays non-negative only
            // while barWidth is at most 1/3.
            chart.barData.groupBars(0f, groupSpace, barSpace)
        } else {
            // A single set is not grouped, so its x values stay as given. Only the width change
            // needs publishing.
            chart.barData.notifyDataChanged()
        }
    }

    /* n - number of bars (2 in our case)
    * as a formula
    * we use total_width_for_chart_data = n*bw + n*bs + gs
    * and need to solve (for gs) n*bw + n*bs + gs = 1
    */
    private fun calculateBarGroupSpace(barWidth: Float, barSpace: Float) = 1 - 2 * barWidth - 2 * barSpace

    /*
    * bs should be half of bw
    */
    private fun calculateBarSpace(barWidth: Float) = barWidth / 2
}
