/*
 * Wraps an array of BroadbandSignalLevel elements as an array device object with a fixed id and a
 * selector built from the array length and an offset. Equality and hashing follow the array
 * contents, and serialization uses the inherited implementation.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class AmbientBroadbandSignalLevelsDeviceObject(
    override val content: Array<BroadbandSignalLevel>,
    private val offset: Int = 0,
) : ArrayDeviceObject<BroadbandSignalLevel> {
    override val selector = ElementSelector(content.size, offset)
    override val id = DeviceObjectId.AMBIENT_BROADBAND_SIGNAL_LEVELS
    /**
     * A data class compares Array properties by reference, so this compares elements instead;
     * offset is ignored, so objects differing only in offset are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AmbientBroadbandSignalLevelsDeviceObject
        return content.contentEquals(other.content) && id == other.id
    }

    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun serialize(order: ByteOrder): Array<Byte> {
        return super.serialize(order)
    }
}
