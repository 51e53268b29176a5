/*
 * Builds the legend rows for the steps chart for a chosen period. The steps row always comes
 * first, the goal row is added only for WEEK when goals exist, and the average row is added for
 * every period except DAY. For example, WEEK with goals gives steps, goal, average, while DAY
 * gives steps only.
 */
package app.ixsaria.health.steps

import app.ixsaria.android.common.R
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.health.graphlegend.BaseChartLegendDataManager
import app.ixsaria.health.graphlegend.LegendItemData

import javax.inject.Inject

class StepsChartLegendDataManager @Inject constructor() : BaseChartLegendDataManager() {

    /**
     * Uses the same colorPrimary attribute as the default bar color of the steps chart.
     */
    private val stepsItem = LegendItemData(
        titleResId = R.string.graphlegend_stepsitem_title,
        colorResAttr = com.google.android.material.R.attr.colorPrimary,
    )

    @Suppress("ComplexCondition")
    override fun getLegendDataItems(
        selectedHealthTimePeriod: HealthTimePeriod,
        hasGoals: Boolean,
    ): List<LegendItemData> {
        val legendItems = mutableListOf<LegendItemData>()

        legendItems.add(stepsItem)

        if (selectedHealthTimePeriod == HealthTimePeriod.WEEK && hasGoals) {
            legendItems.add(goalItem)
        }

        if (selectedHealthTimePeriod != HealthTimePeriod.DAY) {
            legendItems.add(averageItem)
        }

        return legendItems
    }
}
