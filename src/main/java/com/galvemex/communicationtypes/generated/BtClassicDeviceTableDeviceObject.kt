/*
 * Wraps a ValidityBox array as the device object with id BT_CLASSIC_DEVICE_TABLE. Its element
 * selector is built from the content size and an optional offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable data class BtClassicDeviceTableDeviceObject internal constructor(
    override val content: Array<ValidityBox>,
    private val offset: Int = 0
) : ArrayDeviceObject<ValidityBox> {
    /**
     * Built once at construction from the array length, e.g. 4 entries at offset 2 give
     * ElementSelector(4, offset = 2).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset = offset)
    override val id: DeviceObjectId = DeviceObjectId.BT_CLASSIC_DEVICE_TABLE

    // Equality covers the content and the id only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BtClassicDeviceTableDeviceObject

        // Offset and selector are not compared, so the same content at different offsets counts as
        // equal.
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    /**
     * Uses only the fields that equals compares, so equal objects share a hash code.
     */
    override fun hashCode(): Int {
        return content.contentHashCode() * 31 + id.hashCode()
    }
}
