/*
 * Chooses the legend rows for the wearing time chart. Side rows appear only for the sides passed
 * in, and the goal and average rows depend on the selected period and on whether goals exist.
 */
package app.ixsaria.health.wearingtime

import app.ixsaria.android.common.R
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.health.graphlegend.BaseChartLegendDataManager
import app.ixsaria.health.graphlegend.LegendItemData

class WearingTimeChartLegendDataManager(
    hiSides: List<HiSide>
) : BaseChartLegendDataManager() {

    private val leftItem = LegendItemData(
        titleResId = R.string.graphlegend_leftitem_title,
        colorResAttr = app.ixsaria.android.ui.R.attr.colorLegend1
    )

    private val rightItem = LegendItemData(
        titleResId = R.string.graphlegend_rightitem_title,
        colorResAttr = app.ixsaria.android.ui.R.attr.colorLegend2
    )

    private val hiSides = hiSides

    /**
     * The order is fixed as left, right, goal, average. The goal row needs the week period and
     * goals, and the average row shows for every period except day.
     */
    override fun getLegendDataItems(
        selectedHealthTimePeriod: HealthTimePeriod,
        hasGoals: Boolean
    ): List<LegendItemData> = listOf<LegendItemData?>(
        leftItem.takeIf { hiSides.contains(HiSide.LEFT) },
        rightItem.takeIf { hiSides.contains(HiSide.RIGHT) },
        goalItem.takeIf { selectedHealthTimePeriod == HealthTimePeriod.WEEK && hasGoals },
        averageItem.takeIf { selectedHealthTimePeriod != HealthTimePeriod.DAY }
    ).filterNotNull()
}
