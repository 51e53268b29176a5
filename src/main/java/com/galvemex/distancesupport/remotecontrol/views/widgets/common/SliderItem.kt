/*
 * Contract for a slider fed a DiscreteRange, with a nullable Float listener.
 */
package com.galvemex.distancesupport.remotecontrol.views.widgets.common

import com.galvemex.mobilesdk.sharedui.slider.base.DiscreteRange

interface SliderItem {
    fun setData(ds: DiscreteRange)
    fun setListener(listener: ((Float) -> Unit)?)
}
