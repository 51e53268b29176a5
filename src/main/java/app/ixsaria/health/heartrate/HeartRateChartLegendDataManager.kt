/*
 * Supplies the chart legend for the heart rate chart: two fixed items, heart rate and resting
 * heart rate, each pairing a title string with a theme colour attribute, in that order.
 */
package app.ixsaria.health.heartrate

import app.ixsaria.android.common.R
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.health.graphlegend.BaseChartLegendDataManager
import app.ixsaria.health.graphlegend.LegendItemData
import javax.inject.Inject

class HeartRateChartLegendDataManager @Inject constructor() : BaseChartLegendDataManager() {

    private val heartRate = LegendItemData(
        titleResId = R.string.graphlegend_heart_rate_title,
        colorResAttr = app.ixsaria.android.ui.R.attr.colorLegend1
    )

    private val restingHeartRate = LegendItemData(
        titleResId = R.string.graphlegend_resting_heart_rate_title,
        colorResAttr = app.ixsaria.android.ui.R.attr.colorLegend2
    )

    private val legendDataItems: List<LegendItemData> = listOf(
        heartRate,
        restingHeartRate
    )

    /**
     * Returns the same two-item list whatever the period or goal flag is.
     */
    override fun getLegendDataItems(
        selectedHealthTimePeriod: HealthTimePeriod,
        hasGoals: Boolean
    ): List<LegendItemData> = legendDataItems

}
