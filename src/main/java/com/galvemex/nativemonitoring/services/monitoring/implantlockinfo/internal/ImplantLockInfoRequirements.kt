/*
 * Declares the implant lock info object as the only device object this feature needs;
 * ImplantLockInfoFeatureImpl passes it as featureRequirements.
 */
package com.galvemex.nativemonitoring.services.monitoring.implantlockinfo.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object ImplantLockInfoRequirements : FeatureRequirements {
    override val deviceObjectIds: List<DeviceObjectId> = listOf(
        DeviceObjectId.IMPLANT_LOCK_INFO,
    )
}
