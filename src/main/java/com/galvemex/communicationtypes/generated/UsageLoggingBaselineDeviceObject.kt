/*
 * Wraps a UsageLoggingBaseline as a serializable singular device object whose id is always
 * USAGE_LOGGING_BASELINE.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class UsageLoggingBaselineDeviceObject(override val content: UsageLoggingBaseline) : SingularDeviceObject {

    override val id: DeviceObjectId = DeviceObjectId.USAGE_LOGGING_BASELINE

}
