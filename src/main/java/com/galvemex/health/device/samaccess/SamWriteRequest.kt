package com.galvemex.health.device.samaccess

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

/**
 * Defines a SAM write request. Only for use with [SamAccess].
 */
public sealed interface SamWriteRequest {

    public val deviceObject: DeviceObject

    /**
     * Only singular objects can be written; unlike reads, there is no array variant.
     */
    public data class Singular(
        override val deviceObject: SingularDeviceObject,
    ) : SamWriteRequest
}
