package com.galvemex.nativemonitoring.device.samaccess

import com.galvemex.communicationtypes.generated.DeviceObjectId

/**
 * Reads numberOfElementsToRead elements starting at startingAt, which defaults to index zero.
 */
data class ArraySamReadRequest(
    override val id: DeviceObjectId,
    /** The optional index within the array where reading shall start. */
    val startingAt: UShort = 0U,
    /** Number of array elements to read. */
    val numberOfElementsToRead: UShort,
) : SamReadRequest(id)
