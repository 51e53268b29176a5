/*
 * Wraps an array of ImplantNriMeasurementData as an array device object tagged with the
 * NRI_MEASUREMENT_DATA id. A selector is built from the array size and offset. Equality and
 * hashing go through array contents rather than array identity, so equal element lists give equal
 * objects.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector

@kotlinx.serialization.Serializable
public data class NriMeasurementDataDeviceObject(
    override val content: Array<ImplantNriMeasurementData>,
    private val offset: Int = 0
) : ArrayDeviceObject<ImplantNriMeasurementData> {
    /**
     * Computed once at construction; for example, three elements at offset 0 give
     * ElementSelector(3, 0).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)

    override val id: com.galvemex.communicationtypes.generated.DeviceObjectId = com.galvemex.communicationtypes.generated.DeviceObjectId.NRI_MEASUREMENT_DATA

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other == null || this::class != other::class)
            return false
        other as NriMeasurementDataDeviceObject
        // contentEquals is needed because an array's own equals compares references.
        if (!content.contentEquals(other.content))
            return false
        if (id != other.id)
            return false
        return true
    }

    override fun hashCode(): Int {
        // contentHashCode keeps hashing consistent with the contentEquals check above.
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "NriMeasurementDataDeviceObject(content=${content.contentToString()}, offset=$offset)"
    }
}
