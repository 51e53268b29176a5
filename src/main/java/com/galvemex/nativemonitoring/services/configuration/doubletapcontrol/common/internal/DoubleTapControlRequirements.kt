package com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.common.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

/**
 * A device offers double tap control through its own configuration object or, as a CROS receiver,
 * through the CROS one; either is enough.
 */
internal object DoubleTapControlRequirements : FeatureRequirements {
    override val deviceObjectIds: List<DeviceObjectId> = listOf(
        DeviceObjectId.DOUBLE_TAP_CONFIGURATION,
        DeviceObjectId.CROS_DOUBLE_TAP_CONFIGURATION,
    )
}
