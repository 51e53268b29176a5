/*
 * Turns a detail card into a recycler item that binds it to the layout's metricCard variable.
 */
package app.ixsaria.health.models

import androidx.annotation.LayoutRes

import app.ixsaria.health.BR
import app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerItem

fun FitnessMetricDetailsCardUI.toGenericRecyclerItem(@LayoutRes layoutId: Int): GenericRecyclerItem =
  GenericRecyclerItem(layoutId, BR.metricCard to this)
