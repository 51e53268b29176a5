/*
 * Builds the legend for the calories chart: the calories entry is always present, and the
 * inherited average entry is added for every period except DAY.
 */
package app.ixsaria.health.calories

import app.ixsaria.android.common.R
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.health.graphlegend.BaseChartLegendDataManager
import app.ixsaria.health.graphlegend.LegendItemData

import javax.inject.Inject

class CaloriesChartLegendDataManager @Inject constructor() : BaseChartLegendDataManager() {

    private val caloriesItem = LegendItemData(
        R.string.graphlegend_caloriesitem_title,
        colorResAttr = com.google.android.material.R.attr.colorPrimary
    )

    /**
     * hasGoals does not change the result.
     */
    override fun getLegendDataItems(selectedHealthTimePeriod: HealthTimePeriod, hasGoals: Boolean): List<LegendItemData> {
        return buildList {
            add(caloriesItem)
            if (selectedHealthTimePeriod != HealthTimePeriod.DAY) {
                add(averageItem)
            }
        }
    }
}
