package app.ixsaria.health.models

import androidx.annotation.DrawableRes

/**
 * Data class which holds all necessary data needed to configure a dashboard header.
 */
data class DashboardHeaderScreenItem(
    @DrawableRes val topHeaderIconId: Int,
    val title: String,
    val headerDescription: String,
    @DrawableRes val bottomHeaderIconId: Int?
)
