/*
 * Holds one row's radio button and text, and sets both from an item and a checked flag.
 */
package com.galvemex.distancesupport.remotecontrol.views.tapcontrol

import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import com.galvemex.distancesupport.remotecontrol.R
import com.galvemex.mobilesdk.sharedui.dropdown.BindableViewHolder

class TapControlViewHolder(view: View) : BindableViewHolder<TapControlDataItem>(view) {

    val radio: RadioButton = view.findViewById(R.id.radio)
    val text: TextView = view.findViewById(R.id.text)

    /**
     * The checked state is set on every bind, so a recycled row never keeps a previous row's
     * check.
     */
    fun bind(item: TapControlDataItem, selected: Boolean) {
        radio.isChecked = selected
        bind(item)
    }

    override fun bind(item: TapControlDataItem) {
        text.text = item.title()
    }
}
