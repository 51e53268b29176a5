/*
 * Hosts a chart legend: it inflates its layout into itself and lays legend entries out through the
 * graphLegendFlow helper from that layout. addItems builds one LegendItem per data entry and gives
 * it a fresh view id. It adds each view both as a child and to the flow. removeAllItems undoes
 * both steps for every tracked item.
 */
package app.ixsaria.health.graphlegend

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.ixsaria.health.R
import app.ixsaria.health.databinding.GraphLegendLayoutBinding

class GraphLegend @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    private val binding: GraphLegendLayoutBinding = DataBindingUtil.inflate(
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
        R.layout.graph_legend_layout, this, true
    )
    /**
     * Tracks only the views added by addItems, so removeAllItems leaves the inflated layout
     * children in place.
     */
    val items = mutableListOf<LegendItem>()

    fun addItems(items: List<LegendItemData>) {
        for (itemData in items) {
            val item = LegendItem.build(
                context, itemData.toBuilder()
            )
            // The flow helper references views by id, so an item without a generated id would not
            // be placed by it.
            item.id = View.generateViewId()
            this.items += item
            // Each view is added as a child of this layout before the flow, which lays out only
            // views in the same ConstraintLayout.
            addView(item)
            binding.graphLegendFlow.addView(item)
        }
    }

    fun removeAllItems() {
        for (item in items) {
            removeView(item)
            binding.graphLegendFlow.removeView(item)
        }
        // Clearing after the loop keeps the list in step with the views that were removed.
        items.clear()
    }
}
