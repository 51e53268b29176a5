/*
 * Shows the selected Program as the collapsed header of a dropdown and swaps its arrow icon and
 * label as the list opens and closes. bind stores the item in localSelected. onShow replaces the
 * name with a fixed prompt string, and onHide calls bind with the stored item to restore it.
 */
package com.galvemex.distancesupport.remotecontrol.views.controls

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galvemex.distancesupport.remotecontrol.R
import com.galvemex.mobilesdk.sharedui.dropdown.BindableViewHolder
import com.galvemex.mobilesdk.sharedui.dropdown.DropDownListener

class SelectedProgramViewHolder(view: View) : BindableViewHolder<Program>(view), DropDownListener {

    /**
     * This icon is used for the collapsed state: it is set at construction and again in onHide,
     * while closedImageRes is shown from onShow.
     */
    private val openedImageRes = R.drawable.rc_arrow_dropdown
    private val closedImageRes = R.drawable.rc_arrow_up

    private var localSelected: Program? = null

    private lateinit var imvIconChecked: ImageView
    private lateinit var tvName: TextView

    init {
        imvIconChecked = view.findViewById(R.id.imv_icon_checked)
        imvIconChecked.setImageResource(openedImageRes)
        tvName = view.findViewById(R.id.tv_name)
    }

    override fun bind(item: Program?) {
        // A null item leaves the previous text on screen, but localSelected is still set to null
        // below.
        item?.let {
            tvName.text = item.name
        }

        localSelected = item
    }

    override fun onShow() {
        imvIconChecked.setImageResource(closedImageRes)
        tvName.setText(R.string.rc_volume_programselection)
    }

    override fun onHide() {
        imvIconChecked.setImageResource(openedImageRes)
        bind(localSelected)
    }
}
