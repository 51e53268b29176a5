package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.DeviceObjectId

/**
 * Represents a SAM read request on an array device object, used to read one or more elements.
 *
 * @property id The unique identifier of the device object to read.
 * @property startingAt The zero-based starting index of the first element to read from the array. Default is 0.
 * @property numberOfElements The number of elements to read from the array.
 *
 */
public data class ArraySamReadRequest(
    override val id: DeviceObjectId,
    val startingAt: UShort = 0u,
    val numberOfElements: UShort
) : SamReadRequest(id)
