/*
 * Reads the private label from hearing device info, returning null when the info is null.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import com.galvemex.remotecontrol.interfacemodel.common.HearingDeviceInfo
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.HiPrivateLabel

internal object PrivateLabelSelector : (HearingDeviceInfo?) -> HiPrivateLabel? {
    override fun invoke(it: HearingDeviceInfo?): HiPrivateLabel? {
        return it?.privateLabel
    }
}
