/*
 * Wraps a serializable array of classifier class to situation mappings as a device object with a
 * fixed id, and derives its element selector from the array length and the offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector

import kotlinx.serialization.Serializable

/** Automat: Classifier classes to situation mapping. */
@Serializable
data class AutomatClassToSituationMappingDeviceObject(
    override val content: Array<ClassifierClassToSituationMapping>,
    private val offset: Int = 0,
) : ArrayDeviceObject<ClassifierClassToSituationMapping> {
    /**
     * Computed once at construction; for example, three mappings with offset 2 give
     * ElementSelector(3, 2).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as AutomatClassToSituationMappingDeviceObject
        // Compares element by element, because default data class equality on arrays compares only
        // references.
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
