/*
 * Describes a read of count consecutive array elements of one device object, starting at
 * startIndex, and rejects invalid ranges as soon as it is built.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.InvalidArgumentReason
import com.galvemex.nativemonitoring.common.MonitoringError

internal data class ArrayDeviceObjectRequest(val objectId: DeviceObjectId, val startIndex: Int, val count: Int) {
    init {
        // Index 0 passes this check, and only negative indices throw.
        if (startIndex < 0) {
            throw MonitoringError.InvalidArgument(
                reason = InvalidArgumentReason.OutOfRange(
                    "ArrayDeviceObjectRequest startIndex should be a positive " +
                        "value, but got $startIndex"
                )
            )
        }

        // An empty read is rejected, so a count of 0 throws just as a negative count does.
        if (count <= 0) {
            throw MonitoringError.InvalidArgument(
                reason = InvalidArgumentReason.OutOfRange(
                    "ArrayDeviceObjectRequest count should be a positive " +
                        "value, but got $count"
                )
            )
        }
    }
}
