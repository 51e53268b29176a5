/*
 * Extends TitledViewHolder with two more TextViews: the min and max strings go straight into their
 * text, and the title goes through the parent.
 */
package com.galvemex.distancesupport.remotecontrol.views.widgets.common

import android.widget.TextView

open class MinMaxTitledViewHolder(
        tvTitle: TextView,
        private val tvMinLabel: TextView,
        private val tvMaxLabel: TextView
) : TitledViewHolder(tvTitle), MinMaxLabels {

    override fun setMinLabel(minLabel: String) {
        tvMinLabel.text = minLabel
    }

    override fun setMaxLabel(maxLabel: String) {
        tvMaxLabel.text = maxLabel
    }
}
