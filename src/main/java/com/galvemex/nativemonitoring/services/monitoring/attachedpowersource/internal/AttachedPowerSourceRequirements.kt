/*
 * Declares the single device object id the attached power source feature requires;
 * AttachedPowerSourceFeatureImpl passes this object as featureRequirements to its default
 * SideDependentFeatureImpl.
 */
package com.galvemex.nativemonitoring.services.monitoring.attachedpowersource.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

/**
 * Object containing the AttachedPowerSourceFeature required object ids.
 */
internal object AttachedPowerSourceRequirements : FeatureRequirements {
    /**
     * ATTACHED_POWER_SOURCE is the same id that readAttachedPowerSource requests, so the
     * requirement matches the object actually read.
     */
    override val deviceObjectIds: List<DeviceObjectId> = listOf(DeviceObjectId.ATTACHED_POWER_SOURCE)
}
