/*
 * True only when the info is present and its supportsPersistency flag is true; null in either
 * place gives false.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import com.galvemex.remotecontrol.interfacemodel.common.HearingDeviceInfo

internal object SupportsPersistencySelector : (HearingDeviceInfo?) -> Boolean {
    override fun invoke(info: HearingDeviceInfo?): Boolean {
        return info?.supportsPersistency == true
    }
}
