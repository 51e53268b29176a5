package com.galvemex.nativemonitoring.services.configuration.hfpwideband.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

/**
 * Internal Representation of the feature requirements for the hfp wide band feature.
 */
internal object HfpWideBandRequirements : FeatureRequirements {
    override val deviceObjectIds: List<DeviceObjectId> = listOf(
        DeviceObjectId.HFP_SUPPORT_WIDE_BAND_SPEECH,
        DeviceObjectId.PHONE_EAR_SIDE,
    )

    /**
     * True, so the feature needs every listed device object rather than any one of them.
     */
    override val requireAllDeviceObjects: Boolean = true
}
