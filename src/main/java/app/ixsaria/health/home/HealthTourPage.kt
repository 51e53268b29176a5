/*
 * Holds a tour page's title and drawable resources and wraps itself as a recycler item for the
 * health_tour_page layout, bound as healthTourPage.
 */
package app.ixsaria.health.home

import androidx.annotation.DrawableRes
import app.ixsaria.health.BR
import app.ixsaria.health.R
import app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerItem

data class HealthTourPage(
    val titleRes: Int,
    @DrawableRes
    val drawableRes: Int
) {

    fun toGenericRecyclerItem(): GenericRecyclerItem = GenericRecyclerItem(
        R.layout.health_tour_page,
        BR.healthTourPage to this
    )
}
