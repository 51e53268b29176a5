/*
 * Models a read target as a sealed choice: a whole singular object, or a slice of an array object.
 */
package com.galvemex.health.device.samaccess

import com.galvemex.communicationtypes.generated.DeviceObjectId

/**
 * Defines a SAM read request. Only for use with [SamAccess].
 */
public sealed interface SamReadRequest {

    public val deviceObjectId: DeviceObjectId

    public data class Singular(
        override val deviceObjectId: DeviceObjectId,
    ) : SamReadRequest

    /**
     * With startingAt left at its default of 0, the slice begins at the first element.
     */
    public data class Array(
        override val deviceObjectId: DeviceObjectId,
        val startingAt: UShort = 0u,
        val numberOfElements: UShort,
    ) : SamReadRequest
}
