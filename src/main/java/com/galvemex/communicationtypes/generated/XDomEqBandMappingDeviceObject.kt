package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

/**
 * Device object holding the X-DOM EQ Bark band mappings.
 */
@Serializable
public data class XDomEqBandMappingDeviceObject(
    override val content: Array<XDomEqBarkBandMapping>,
    private val offset: Int = 0
) : ArrayDeviceObject<XDomEqBarkBandMapping> {

    /**
     * The selector covers content.size elements starting at offset.
     */
    override val selector: ElementSelector =
        ElementSelector( count = content.size, offset = offset)

    override val id: DeviceObjectId = DeviceObjectId.X_DOM_EQ_BAND_MAPPING

    // Compares the array contents and the id; the offset is not taken into account
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as XDomEqBandMappingDeviceObject

        // Array properties compare by reference in a data class's generated equals, so the
        // contents are compared explicitly. Offset is ignored, so objects that differ only by
        // offset are equal.
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        // Offset is left out here, matching equals.
        return content.contentHashCode() * 31 + id.hashCode()
    }
}
