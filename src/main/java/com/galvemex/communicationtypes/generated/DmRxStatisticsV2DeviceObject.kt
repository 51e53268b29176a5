/*
 * Wraps an array of Blob100Bytes as a serializable array device object with the fixed id
 * DM_RX_STATISTICS_V2.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
public data class DmRxStatisticsV2DeviceObject(
        override val content: Array<Blob100Bytes>,
        private val offset: Int = 0,
): ArrayDeviceObject<Blob100Bytes> {
        /**
         * Computed once from the array length and offset; for example, 4 elements with the default
         * offset give ElementSelector(4, 0).
         */
        override val selector: ElementSelector = ElementSelector(content.size, offset)
        override val id: DeviceObjectId = DeviceObjectId.DM_RX_STATISTICS_V2

        // Equality covers the array contents and the object id only.
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other == null || javaClass != other.javaClass) return false
                other as DmRxStatisticsV2DeviceObject
                // Arrays compare by reference, so contentEquals is needed to compare element by
                // element.
                if (!content.contentEquals(other.content)) return false
                return id == other.id
        }

        /**
         * Uses contentHashCode so the hash stays consistent with contentEquals in equals.
         */
        override fun hashCode(): Int = content.contentHashCode() * 31 + id.hashCode()
}
