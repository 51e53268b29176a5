/*
 * Describes what a health chart container exposes: a value pattern, an observable unit, legend,
 * title and time period, and the first weekday.
 */
package app.ixsaria.health.models

import androidx.lifecycle.LiveData

import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.health.graphlegend.LegendItemData
import app.ixsaria.health.view.averageheader.AverageHeaderView

interface HealthChartDataContainerUI {

    val chartValueType: AverageHeaderView.ChartValuePattern

    val measurementUnitStringLD: LiveData<String>

    val legendItemListLD: LiveData<List<LegendItemData>>

    val titleStringLD: LiveData<String>

    val healthTimePeriodLD: LiveData<HealthTimePeriod>

    val firstDayOfWeek: Int

}
