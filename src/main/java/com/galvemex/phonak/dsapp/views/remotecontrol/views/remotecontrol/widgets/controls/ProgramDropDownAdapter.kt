/*
 * Supplies views to the two-tab program drop-down. Each list row is inflated from
 * view_holder_program_item and bound by ProgramViewHolder. The closed header is a
 * SelectedProgramViewHolder. The first constructor list is passed as the active list and the
 * second as the toggle list, and tab switches go to the base class's updateSelectedList.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol.widgets.controls

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.commonui.dropdown.DropDownAdapter
import com.galvemex.phonak.dsapp.commonui.dropdown.DropDownTabSelection
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Preset

/**
 * Sets up a drop down with two tabs Left/Right to show the available programs for each of the
 * corresponding sides.
 */
internal class ProgramDropDownAdapter(activeList: List<Preset>, toggleList: List<Preset>) :
    DropDownAdapter<Preset>(activeList, toggleList) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder =
        LayoutInflater.from(parent.context).inflate(R.layout.view_holder_program_item, parent, false).run {
            ProgramViewHolder(this)
        }

    override fun updateList(selectedTab: DropDownTabSelection) {
        updateSelectedList(selectedTab)
    }

    override fun onCreateSelectedViewHolder(vg: ViewGroup?): SelectedProgramViewHolder {

        // A null group throws here. The header wraps the given view rather than inflating a
        // layout.
        return SelectedProgramViewHolder(vg!!)
    }
}
