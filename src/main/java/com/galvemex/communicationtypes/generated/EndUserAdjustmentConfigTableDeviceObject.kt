package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

/**
 * All adjustment configurations supported by the device.
 */
@Serializable
data class EndUserAdjustmentConfigTableDeviceObject (
    override val content: Array<EndUserAdjustmentConfig>,
    private val offset: Int = 0
    ) : ArrayDeviceObject<EndUserAdjustmentConfig> {
    /** Reference to array elements in data object. */
    override val selector: ElementSelector =
        ElementSelector(
            content.size,
            offset)
    override val id: DeviceObjectId = DeviceObjectId.END_USER_ADJUSTMENT_CONFIG_TABLE

    // Equality covers the content and the id, not the offset.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as EndUserAdjustmentConfigTableDeviceObject
        // Arrays compare by identity, so elements are compared one by one; the data-class default
        // would make tables with equal elements unequal.
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        // Offset is left out, matching equals, so tables that differ only in offset hash alike.
        return content.contentHashCode() * 31 + id.hashCode()
    }
}
