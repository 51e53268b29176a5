/*
 * Wraps an array of Blob100Bytes as a serializable array device object with id
 * BT_CLASSIC_RX_STATISTICS_V4, and builds its element selector from the array length and an
 * offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class BtClassicRxStatisticsV4DeviceObject(override val content: Array<Blob100Bytes>, private val offset: Int = 0) : ArrayDeviceObject<Blob100Bytes> {
    /**
     * Built once at construction; for example, three blobs with offset 4 give ElementSelector(3,
     * 4).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.BT_CLASSIC_RX_STATISTICS_V4

    // Equality is based on the array contents and the object id only; the offset is not compared.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BtClassicRxStatisticsV4DeviceObject
        // contentEquals compares elements, because array equality compares only references.
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        // contentHashCode keeps the hash consistent with the element-wise equals.
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
