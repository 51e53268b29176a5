/*
 * Replaces the whole item list on each update and redraws every row, with no per-item change
 * detection.
 */
package app.ixsaria.ui.common.ui.genericrecyclerview

import androidx.lifecycle.LifecycleOwner

class DefaultGenericAdapter(lifecycleOwner: LifecycleOwner? = null) : GenericRecyclerViewAdapter(lifecycleOwner) {
    override fun updateItems(newItems: List<GenericRecyclerItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
