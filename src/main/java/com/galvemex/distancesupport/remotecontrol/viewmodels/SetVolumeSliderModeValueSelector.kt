/*
 * Stateless mapping from a Volume to the Float its slider needs: the numeric value converted with
 * toFloat, with no scaling.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels

import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.Volume

internal object SetVolumeSliderModeValueSelector : Function1<Volume, Float> {
    override fun invoke(it: Volume): Float {
        return it.value.toFloat()
    }
}
