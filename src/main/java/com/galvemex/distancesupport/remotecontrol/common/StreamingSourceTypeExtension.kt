/*
 * Maps a streaming source type to its Roger license type; only the two Roger sources map, and
 * every other source type yields null.
 */
package com.galvemex.distancesupport.remotecontrol.common

import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.RogerLicenseType
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.StreamingSourceType

fun StreamingSourceType.toRogerLicenseType() = when(this) {
    StreamingSourceType.ROGER_ADULT_03 -> RogerLicenseType.ROGER_ADULT_03
    StreamingSourceType.ROGER_SCHOOL_02 -> RogerLicenseType.ROGER_SCHOOL_02
    else -> null
}
