/*
 * Replaces the legend's items with the bound list; clearing first stops items from piling up
 * across rebinds, and null leaves the legend empty.
 */
package app.ixsaria.health.bindingadapters

import androidx.databinding.BindingAdapter
import app.ixsaria.health.graphlegend.GraphLegend
import app.ixsaria.health.graphlegend.LegendItemData

@BindingAdapter("legendData")
fun setLegendData(graphLegend: GraphLegend, data: List<LegendItemData>?) {
    graphLegend.removeAllItems()
    graphLegend.addItems(data ?: emptyList())
}
