/*
 * Returns the Roger licenses from hearing device info and never returns null: a null info or a
 * null license list gives an empty iterable.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import com.galvemex.remotecontrol.interfacemodel.common.HearingDeviceInfo
import com.galvemex.remotecontrol.interfacemodel.features.roger.RogerLicense

internal object RogerLicensesSelector : (HearingDeviceInfo?) -> Iterable<RogerLicense> {
    override fun invoke(it: HearingDeviceInfo?): Iterable<RogerLicense> {
        return it?.rogerLicenses.orEmpty()
    }
}
