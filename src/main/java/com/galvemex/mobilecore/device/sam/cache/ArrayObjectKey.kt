/*
 * Identifies one cached array element by device object id and index, serialized as a single
 * string.
 */
package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.communicationtypes.generated.DeviceObjectId
import kotlinx.serialization.Serializable

@Serializable(with = ArrayObjectKeyStringSerializer::class)
internal data class ArrayObjectKey(
    val deviceObjectId: DeviceObjectId,
    val index: Int
)
