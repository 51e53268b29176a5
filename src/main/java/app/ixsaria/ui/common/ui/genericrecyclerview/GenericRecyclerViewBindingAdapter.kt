/*
 * Binding adapters that let a layout set a RecyclerView's rows, scroll position and dividers from
 * XML attributes. The items attribute feeds a GenericRecyclerViewAdapter, creating a
 * DefaultGenericAdapter when none is set; focusedPosition works through the layout manager, and
 * the divider attributes add item decorations.
 */
package app.ixsaria.ui.common.ui.genericrecyclerview

import android.graphics.drawable.Drawable
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ixsaria.ui.common.utils.HorizontalDividerItemDecoration
import app.ixsaria.ui.common.utils.VerticalDividerItemDecoration

@BindingAdapter("items")
fun setGenericRecyclerViewItems(recyclerView: RecyclerView, items: List<GenericRecyclerItem>?) {
    // An adapter that is not a GenericRecyclerViewAdapter is replaced, not wrapped.
    val adapter = (recyclerView.adapter as? GenericRecyclerViewAdapter)
        ?: run {
            DefaultGenericAdapter().also { recyclerView.adapter = it }
        }

    // A null list clears all rows.
    adapter.updateItems(items ?: emptyList())
}

@BindingAdapter("focusedPosition")
fun focusPosition(recyclerView: RecyclerView, position: Int?) {
    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

    // Nothing to do for an empty list, an unset position or NO_POSITION (-1).
    if (layoutManager.itemCount <= 0 || position == null || position == RecyclerView.NO_POSITION) {
        return
    }

    // Only scroll to the position if it is not already currently visible
    val visibleRange = layoutManager.findFirstCompletelyVisibleItemPosition()..layoutManager.findLastCompletelyVisibleItemPosition()
    // Example: with rows 3..7 fully visible, position 5 does nothing and position 9 scrolls. If no
    // row is fully visible, both ends are -1, so any valid position scrolls.
    if (position !in visibleRange) {
        // Runs the scroll in a later main-thread message, after the work already queued.
        recyclerView.post {
            layoutManager.scrollToPosition(position)
        }
    }
}

/**
 * Adds a [HorizontalDividerItemDecoration] which uses the given [Drawable] to draw the divider.
 */
@BindingAdapter(
    value = ["simpleHorizontalDivider", "skipFirstItemDivider", "skipLastItemDivider"],
    requireAll = false
)
fun addSimpleHorizontalDivider(
    recyclerView: RecyclerView,
    drawable: Drawable?,
    skipFirstItemDivider: Boolean = false,
    skipLastItemDivider: Boolean = false
) {
    // Each call adds a new decoration without removing earlier ones; a null drawable adds nothing.
    drawable?.let {
        recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration(
                drawable = drawable,
                skipFirstItemDivider = skipFirstItemDivider,
                skipLastItemDivider = skipLastItemDivider
            )
        )
    }
}

/**
 * Adds a [VerticalDividerItemDecoration] which uses the given [Drawable] to draw the divider.
 */
@BindingAdapter("simpleVerticalDivider")
fun addSimpleVerticalDivider(recyclerView: RecyclerView, drawable: Drawable?) {
    drawable?.let { recyclerView.addItemDecoration(VerticalDividerItemDecoration(drawable)) }
}
