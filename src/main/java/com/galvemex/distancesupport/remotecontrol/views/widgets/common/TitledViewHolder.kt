/*
 * Holds one TextView and writes each setTitle string into it.
 */
package com.galvemex.distancesupport.remotecontrol.views.widgets.common

import android.widget.TextView

open class TitledViewHolder(private val tvTitle: TextView): Titled {
    override fun setTitle(title: String) {
        tvTitle.text = title
    }
}
