/*
 * Holds an array of BroadbandSignalLevelHistory entries as an array device object with a fixed id
 * and a selector derived from the array size and an offset. Equality and hashing follow the array
 * contents rather than identity, and serialization uses the parent's version.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class AmbientBroadbandSignalLevelsShortTermHistoryDeviceObject(
    override val content: Array<BroadbandSignalLevelHistory>,
    private val offset: Int = 0,
) : ArrayDeviceObject<BroadbandSignalLevelHistory> {
    override val selector = ElementSelector(content.size, offset)
    override val id = DeviceObjectId.AMBIENT_BROADBAND_SIGNAL_LEVELS_SHORT_TERM_HISTORY
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AmbientBroadbandSignalLevelsShortTermHistoryDeviceObject
        return content.contentEquals(other.content) && id == other.id
    }

    /**
     * Combines the content hash with the id hash using the multiplier 31, covering the same fields
     * that equals compares, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun serialize(order: ByteOrder): Array<Byte> {
        return super.serialize(order)
    }
}
