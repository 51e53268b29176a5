/*
 * Wraps an IntervalLogging value as a serializable singular device object with a fixed
 * interval-logging id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class IntervalLoggingDeviceObject(
    override val content: IntervalLogging
) : SingularDeviceObject {
    /**
     * Every instance has this same id; only content varies.
     */
    override val id: DeviceObjectId = DeviceObjectId.INTERVAL_LOGGING
}
