package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file has been generated automatically! Do not edit!

/**
 * Volume offset table.
 *
 */
@Serializable
data class VolumeOffsetTableDeviceObject(
    override val content: Array<VolumeObject>,
    private val offset: Int = 0
) : ArrayDeviceObject<VolumeObject> {

    override val selector: ElementSelector = ElementSelector(content.size, offset)

    override val id: DeviceObjectId = DeviceObjectId.VOLUME_OFFSET_TABLE

    override fun equals(other: Any?): Boolean {
        return when (other != null && this::class == other::class) {
            false -> false
            else -> {
                other as VolumeOffsetTableDeviceObject
                content.contentEquals(other.content) &&
                id == other.id
            }
        }
    }

    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + content.map { it.hashCode() }.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
