/*
 * Renders one program row. It shows the name with the preset's appendix, the base program name
 * when there is one, and a check mark for the selected row. It also sets the layout direction from
 * the current text direction.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol.widgets.controls

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.BidiFormatter
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.commonui.dropdown.DropDownViewHolder
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Preset

/**
 * A view holder that represents one item in the program drop down.
 */
internal class ProgramViewHolder(view: View) : DropDownViewHolder<Preset>(view) {
    private val imvIconChecked: ImageView = itemView.findViewById(R.id.rc_imv_ddv_icon_checked)
    private val tvName = itemView.findViewById<TextView>(R.id.rc_tv_ddv_program_name)
    private val tvBaseProgramName = itemView.findViewById<TextView>(R.id.rc_tv_ddv_base_program_name)

    override fun bind(program: Preset?, selected: Boolean) {
        // A null program throws IllegalArgumentException.
        require(program != null) {
            "Required value was null."
        }

        // The display name and the preset's appendix field are joined with a single space.
        tvName.text =
            "${program.displayName} ${program.fuckingUselessMarketingShitAutoPresetAppendix}"

        tvBaseProgramName.text = program.basePresetName
        // GONE takes the empty base-name line out of the layout, so the row shrinks.
        tvBaseProgramName.visibility = if (program.basePresetName.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        if (selected) {
            imvIconChecked.setImageResource(R.drawable.rc_check)
            imvIconChecked.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the icon's space, so names in unselected rows line up with the
            // selected one; resource 0 clears the image left from a reused row.
            imvIconChecked.setImageResource(0)
            imvIconChecked.visibility = View.INVISIBLE
        }

        // Set on each bind because rows are reused, so every bound row picks up the direction from
        // the default BidiFormatter instance.
        if (BidiFormatter.getInstance().isRtlContext) {
            itemView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            itemView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }
}
