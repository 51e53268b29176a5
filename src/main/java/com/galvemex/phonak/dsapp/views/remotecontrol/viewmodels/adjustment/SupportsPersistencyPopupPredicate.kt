/*
 * Returns true only when the device info is non-null and its supportsPersistency flag is true;
 * null info yields false.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment

import com.galvemex.remotecontrol.interfacemodel.common.HearingDeviceInfo

internal object SupportsPersistencyPopupPredicate : (HearingDeviceInfo?) -> Boolean {
    override operator fun invoke(hearingDeviceInfo: HearingDeviceInfo?): Boolean =
        hearingDeviceInfo?.supportsPersistency == true
}
