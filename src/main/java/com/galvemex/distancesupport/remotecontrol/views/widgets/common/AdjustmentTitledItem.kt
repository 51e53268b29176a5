/*
 * Contract for setting a title and min/max labels together.
 */
package com.galvemex.distancesupport.remotecontrol.views.widgets.common

interface AdjustmentTitledItem {
    fun setLabels(title: String, minLabel: String, maxLabel: String)
}
