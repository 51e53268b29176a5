/*
 * Binds a list of TapControlDataItem rows, each with a radio button. Only the row whose position
 * equals selected is checked. A tap records the new selection and notifies the listener.
 */
package com.galvemex.distancesupport.remotecontrol.views.tapcontrol

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galvemex.distancesupport.remotecontrol.R

import kotlin.properties.Delegates

class TapControlRadioAdapter : RecyclerView.Adapter<TapControlViewHolder>() {

    /**
     * Assigning a new list rebinds every row through notifyDataSetChanged.
     */
    var list: List<TapControlDataItem>? by Delegates.observable<List<TapControlDataItem>?>(null) { _, _, _ -> notifyDataSetChanged() }
    /**
     * The default of -1 matches no position, so no row is checked until a selection is set.
     */
    var selected: Int by Delegates.observable(-1) { _, _, _ -> notifyDataSetChanged() }
    var onItemSelectListener: ((View, TapControlDataItem) -> Unit)? = null

    override fun getItemCount(): Int = list?.size ?: -1

    override fun onBindViewHolder(holder: TapControlViewHolder, position: Int) {
        holder.bind(list!![position], position == selected)
        // The listener fires first, and the posted assignment runs afterwards. For example,
        // tapping row 2 while row 0 is selected reports item 2, then rebinds all rows so only row
        // 2 is checked.
        holder.radio.setOnClickListener({
            holder.itemView.post { selected = position }
            onItemSelectListener?.invoke(holder.itemView, list!![position])
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TapControlViewHolder =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_tap_control, parent, false)
                    .let(::TapControlViewHolder)
}
