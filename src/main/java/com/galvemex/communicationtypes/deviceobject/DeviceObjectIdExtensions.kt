package com.galvemex.communicationtypes.deviceobject

import com.galvemex.communicationtypes.generated.DeviceObjectId

/**
 * The id with this wire value; throws NoSuchElementException for a value no id has.
 */
fun DeviceObjectId.Companion.createFrom(rawValue: Int): DeviceObjectId =
    DeviceObjectId.entries.first { it.value == rawValue }
