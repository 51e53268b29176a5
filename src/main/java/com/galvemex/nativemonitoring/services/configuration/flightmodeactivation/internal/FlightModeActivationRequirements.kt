/*
 * Names the one device object this feature requires, DISABLE_WIRELESS_PROTOCOLS_ACTION, for use by
 * the default SideDependentFeatureImpl.
 */
package com.galvemex.nativemonitoring.services.configuration.flightmodeactivation.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object FlightModeActivationRequirements : FeatureRequirements {
    override val deviceObjectIds: List<DeviceObjectId> = listOf(
        DeviceObjectId.DISABLE_WIRELESS_PROTOCOLS_ACTION,
    )
}
