/*
 * View holder that fills its title and min/max label TextViews in one setLabels call by handing
 * each string to the inherited setters.
 */
package com.galvemex.distancesupport.remotecontrol.views.widgets.common

import android.widget.TextView

class AdjustmentItemLabeledViewHolder(
        tvTitle: TextView,
        tvMinLabel: TextView,
        tvMaxLabel: TextView
) : MinMaxTitledViewHolder(tvTitle, tvMinLabel, tvMaxLabel),
        AdjustmentTitledItem {

    override fun setLabels(title: String, minLabel: String, maxLabel: String) {
        setTitle(title)
        setMinLabel(minLabel)
        setMaxLabel(maxLabel)
    }
}
