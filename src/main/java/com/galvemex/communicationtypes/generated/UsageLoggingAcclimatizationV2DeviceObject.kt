/*
 * Wraps one UsageLoggingAcclimatizationV2 value as a singular device object under a fixed id, and
 * leaves its byte serialization to the SingularDeviceObject default.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class UsageLoggingAcclimatizationV2DeviceObject(
    override val content: UsageLoggingAcclimatizationV2
) : SingularDeviceObject {
    /**
     * Every instance reports this same id, whatever its content holds.
     */
    override val id: DeviceObjectId = DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2
    companion object {}

    @Throws(Exception::class)
    override fun serialize(byteOrder: ByteOrder): Array<Byte> =
        super<SingularDeviceObject>.serialize(byteOrder = byteOrder)
}
