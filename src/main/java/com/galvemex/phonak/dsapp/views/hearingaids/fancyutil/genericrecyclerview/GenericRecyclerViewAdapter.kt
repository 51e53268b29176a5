/*
 * Shows a list of GenericRecyclerItem rows. Each row's layout id serves as its view type, so a
 * holder is inflated for that layout and then given the row's variables.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.genericrecyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class GenericRecyclerViewAdapter : RecyclerView.Adapter<BindingViewHolder>() {
    private val items: MutableList<GenericRecyclerItem> = mutableListOf()

    override fun getItemCount(): Int = items.count()
    override fun getItemViewType(position: Int): Int = items[position].layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        BindingViewHolder(
            binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false)
        )

    /**
     * Pending bindings run at once, so the recycled view shows the new values right away instead
     * of after the next frame.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        items[position].bind(holder.binding)
        holder.binding.executePendingBindings()
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    fun updateItems(newItems: List<GenericRecyclerItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
