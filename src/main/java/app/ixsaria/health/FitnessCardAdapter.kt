/*
 * Swaps in a new item list with animated changes: the diff is computed against the old items
 * before they are cleared, and dispatched only after the new items are in place.
 */
package app.ixsaria.health

import androidx.recyclerview.widget.DiffUtil
import app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerItem
import app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerViewAdapter

class FitnessCardAdapter : GenericRecyclerViewAdapter() {
    override fun updateItems(newItems: List<GenericRecyclerItem>) {
        // Passing false skips move detection, so reordered cards show as removals and insertions.
        val diffResult = DiffUtil.calculateDiff(GenericItemCallback(items, newItems), false)
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }
}
