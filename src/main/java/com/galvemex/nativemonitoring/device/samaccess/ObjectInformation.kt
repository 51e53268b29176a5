/*
 * Describes a device object by its id, whether it is notifiable and what kind of object count it
 * supports, and turns that count kind into a UShort result.
 */
package com.galvemex.nativemonitoring.device.samaccess

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.MonitoringError

data class ObjectInformation(
    val deviceObjectId: DeviceObjectId,
    val isNotifiable: Boolean,
    val supportedObjectCount: SupportedObjectCount,
) {
    /**
     * Only Fixed and Reference kinds give a count, each converted to UShort; every other kind
     * fails.
     */
    fun getCount(): Result<UShort> =
        when (supportedObjectCount) {
            SupportedObjectCount.NotApplicable ->
                Result.failure(
                    MonitoringError.NotSupported(),
                )

            is SupportedObjectCount.Fixed -> Result.success(supportedObjectCount.count.toUShort())

            is SupportedObjectCount.Reference -> Result.success(supportedObjectCount.count.toUShort())

            // These kinds fail as internal errors, while NotApplicable fails as NotSupported.
            SupportedObjectCount.Dynamic, SupportedObjectCount.Unknown ->
                Result.failure(
                    MonitoringError.Internal(
                        message = "Count cannot be statically queried",
                    ),
                )
        }
}
