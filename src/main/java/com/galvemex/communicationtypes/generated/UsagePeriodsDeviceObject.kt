/*
 * Wraps one UsagePeriods value as a serializable singular device object tagged with the fixed
 * USAGE_PERIODS id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class UsagePeriodsDeviceObject(override val content: UsagePeriods) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.USAGE_PERIODS
}
