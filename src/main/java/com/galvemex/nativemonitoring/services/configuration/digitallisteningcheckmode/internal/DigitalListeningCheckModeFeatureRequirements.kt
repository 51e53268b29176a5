package com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

/**
 * collection of the device object ids required by the [DigitalListeningCheckModeFeature]
 */
internal object DigitalListeningCheckModeFeatureRequirements : FeatureRequirements {
    /**
     * Passed to SideDependentFeatureImpl by default; matches the single object the feature writes.
     */
    override val deviceObjectIds: List<DeviceObjectId> =
        listOf(DeviceObjectId.SET_CI_DIGITAL_LISTENING_CHECK_MODE_ACTION)
}
