/*
 * Supplies DropDownView with program row views: inflated list rows for the open menu and a
 * separate holder for the collapsed selected item.
 */
package com.galvemex.distancesupport.remotecontrol.views.controls

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galvemex.distancesupport.remotecontrol.R
import com.galvemex.mobilesdk.sharedui.dropdown.DropDownAdapter

class ProgramDropDownAdapter(val list: List<Program>) : DropDownAdapter<Program>(list) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_holder_program_item, parent, false)
        return ProgramViewHolder(view)
    }

    override fun onCreateSelectedViewHolder(vg: ViewGroup?): SelectedProgramViewHolder {
        // vg!! throws a NullPointerException if the drop-down passes no parent.
        return SelectedProgramViewHolder(vg!!)
    }
}
