/*
 * Defines the base for chart legend providers: each subclass returns the legend entries for a
 * selected time period and may reuse the shared average and goal items.
 */
package app.ixsaria.health.graphlegend

import app.ixsaria.android.common.R
import app.ixsaria.domain.models.health.HealthTimePeriod

abstract class BaseChartLegendDataManager {
    /**
     * Uses the dashed drawable with the default colorOnSurface tint.
     */
    protected val averageItem = LegendItemData(
        titleResId = R.string.graphlegend_averageitem_title,
        drawableResId = app.ixsaria.health.R.drawable.ic_legenditem_averagedashes
    )
    /**
     * Keeps the default circle drawable, tinted with the theme's colorPrimaryDark.
     */
    protected val goalItem = LegendItemData(
        titleResId = R.string.graphlegend_goalsitem_title,
        colorResAttr = com.google.android.material.R.attr.colorPrimaryDark
    )

    abstract fun getLegendDataItems(
        selectedHealthTimePeriod: HealthTimePeriod,
        hasGoals: Boolean = false
    ): List<LegendItemData>
}
