/*
 * Formats device object ids as name(value) and joins collections of ids, or of device objects
 * through their ids, into one comma-separated string.
 */
package com.galvemex.mobilecore.utils

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId

fun DeviceObjectId.toFullString(): String =
    "$name($value)"

/**
 * Both overloads erase to Collection on the JVM, so distinct JvmNames keep them apart.
 */
@JvmName("joinDeviceObjectIdsToFullString")
fun Collection<DeviceObjectId>.joinToFullString() =
    joinToString(", ") {
        it.toFullString()
    }

@JvmName("joinDeviceObjectsToFullString")
fun Collection<DeviceObject>.joinToFullString() =
    map { it.id }
        .joinToFullString()
