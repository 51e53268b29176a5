/*
 * Lets layouts set items on a RecyclerView. It reuses the view's GenericRecyclerViewAdapter or
 * installs a new one over any other adapter, and null clears the list.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.genericrecyclerview

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

@BindingAdapter("items")
fun setGenericRecyclerViewItems(recyclerView: RecyclerView, items: List<GenericRecyclerItem>?) {
    val adapter = (recyclerView.adapter as? GenericRecyclerViewAdapter) ?: run {
        val a = GenericRecyclerViewAdapter()
        recyclerView.adapter = a
        a
    }

    adapter.updateItems(items ?: emptyList())
}
