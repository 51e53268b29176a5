package com.galvemex.nativemonitoring.services.monitoring.rogerlicenseinfo.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

/**
 * @exclude
 * Defines the device object-id requirements for the Roger License Information Read feature
 */
internal object RogerLicenseInfoRequirements : FeatureRequirements {

    /**
     * This must stay in step with the object read in RogerLicenseInfoFeatureImpl, which passes
     * this list to SideDependentFeatureImpl.
     */
    override val deviceObjectIds: List<DeviceObjectId> = listOf(
        DeviceObjectId.ROGER_LICENSES
    )
}
