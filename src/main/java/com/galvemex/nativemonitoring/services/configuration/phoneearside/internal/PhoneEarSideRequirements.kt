/*
 * Declares that the phone ear side feature needs one device object, PHONE_EAR_SIDE, which is the
 * same object PhoneEarSideFeatureImpl reads.
 */
package com.galvemex.nativemonitoring.services.configuration.phoneearside.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object PhoneEarSideRequirements : FeatureRequirements {
    override val deviceObjectIds = listOf(DeviceObjectId.PHONE_EAR_SIDE)
}
