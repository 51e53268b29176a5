package com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol.widgets.controls

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.commonui.dropdown.BindableViewHolder
import com.galvemex.phonak.dsapp.commonui.dropdown.DropDownListener
import com.galvemex.phonak.dsapp.commonui.dropdown.DropDownTabSelection
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Preset

/**
 * A view holder that is used to update the current selected program for one of the two sides, right
 * or left.
 */
internal class SelectedProgramViewHolder(view: View) : BindableViewHolder<Preset>(view), DropDownListener {
    /**
     * Last bound preset, kept so onHide can restore the name after onShow replaced it with the
     * prompt text.
     */
    private var localSelected: Preset? = null

    private val imvIconChecked: ImageView = itemView.findViewById(R.id.imv_icon_expand_ddv)
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private val tvName: TextView = itemView.findViewById(R.id.rc_tv_ddv_program_name)
    private val openedImageRes = R.drawable.rc_arrow_dropdown
    private val closedImageRes = R.drawable.rc_arrow_close

    init {
        // Starts with the same icon onHide sets, which matches the closed list.
        imvIconChecked.setImageResource(openedImageRes)
    }

    /**
     * Bind an item to the view holder (set the listener or the checked state).
     *
     * @param preset The current preset (used as the selected item)
     */
    override fun bind(preset: Preset?) {

        preset?.let {
            tvName.text = "${it.displayName}"
        }

        // This is stored even when null. A later onHide then leaves the prompt text, since bind
        // skips the text update for null.
        localSelected = preset
    }

    /**
     * Update the text so that it shows that the user selects the current program to be changed. Also
     * changes the arrow icon (to up or down).
     *
     */
    override fun onShow() {
        imvIconChecked.setImageResource(closedImageRes)
        tvName.setText(R.string.rc_volume_programselection)
        // INVISIBLE rather than GONE keeps the layout from shifting while the list is open.
        tvTitle.visibility = View.INVISIBLE
    }

    /**
     * Update the text to show the current selected program (for the active side)
     */
    override fun onHide() {
        imvIconChecked.setImageResource(openedImageRes)
        tvTitle.visibility = View.VISIBLE
        bind(localSelected)
    }

    /**
     * Text changes only in bind, onShow and onHide, so a tab switch changes nothing here.
     */
    override fun updateList(selectedTab: DropDownTabSelection) {
    }
}
