/*
 * Declares that implant conditioning needs exactly one device object, the start conditioning
 * action, which the implementation hands to its side-dependent state tracking.
 */
package com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.conditioning.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object ImplantConditioningRequirements : FeatureRequirements {

    override val deviceObjectIds = listOf(
        DeviceObjectId.START_IMPLANT_CONDITIONING_ACTION
    )
}
