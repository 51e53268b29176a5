/*
 * Contract for setting the min and max label texts separately.
 */
package com.galvemex.distancesupport.remotecontrol.views.widgets.common

interface MinMaxLabels {
    fun setMaxLabel(maxLabel: String)
    fun setMinLabel(minLabel: String)
}
