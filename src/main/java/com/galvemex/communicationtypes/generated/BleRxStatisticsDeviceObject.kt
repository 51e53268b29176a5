package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ElementSelector

/**
 * Array device object holding BLE receive statistics as 100-byte blobs.
 */
@kotlinx.serialization.Serializable
data class BleRxStatisticsDeviceObject(
    override val content: Array<Blob100Bytes>,
    private val offset: Int = 0,
) : com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject<Blob100Bytes> {
    /**
     * The element count always follows the content size, and offset is 0 unless given.
     */
    override val selector: ElementSelector = ElementSelector(count = content.size, offset = offset)

    override val id = DeviceObjectId.BLE_RX_STATISTICS

    // Equality looks at the content and the id only, not at the offset.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as BleRxStatisticsDeviceObject
        // Arrays compare by identity, so element-wise comparison is needed here.
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    /**
     * Built from the same fields as equals, so equal objects hash alike.
     */
    override fun hashCode(): Int = content.contentHashCode() * 31 + id.hashCode()
}
