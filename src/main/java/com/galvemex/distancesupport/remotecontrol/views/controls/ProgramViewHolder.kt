/*
 * Binds one Program to a menu row, showing its name and a check icon when it is the selected
 * entry. It also sets the row's layout direction to match the current text direction.
 */
package com.galvemex.distancesupport.remotecontrol.views.controls

import android.support.v4.text.BidiFormatter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galvemex.distancesupport.remotecontrol.R
import com.galvemex.mobilesdk.sharedui.dropdown.DropDownViewHolder

class ProgramViewHolder(view: View) : DropDownViewHolder<Program>(view) {
    private var imvIconChecked: ImageView = itemView.findViewById(R.id.imv_icon_checked)
    private var tvName: TextView = itemView.findViewById(R.id.tv_name)

    override fun bind(program: Program?, selected: Boolean) {
        // A null program throws IllegalArgumentException here, before any view is touched.
        requireNotNull(program)
        tvName.text = program.name
        if (selected) {
            imvIconChecked.setImageResource(R.drawable.rc_check)
            imvIconChecked.visibility = View.VISIBLE
        } else {
            // The resource is cleared and the icon is made INVISIBLE rather than GONE, so
            // unselected rows keep the icon's space and names stay aligned.
            imvIconChecked.setImageResource(0)
            imvIconChecked.visibility = View.INVISIBLE
        }

        // This checks the default locale's direction on every bind, so rows always match it, even
        // when a recycled view was laid out earlier under a different setting.
        val bidiFormatter = BidiFormatter.getInstance()

        if (bidiFormatter.isRtlContext) {
            itemView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            itemView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }
}
