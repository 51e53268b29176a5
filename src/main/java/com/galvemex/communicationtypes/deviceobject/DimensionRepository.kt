package com.galvemex.communicationtypes.deviceobject

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.getArrayFixedItemCount
import com.galvemex.communicationtypes.generated.getArrayItemCountReference

/**
 * Sizes of the device's dimensions by name, as its dimension definitions give them, and the item
 * count of each object that follows from them.
 */
class DimensionRepository(private val dimensions: Map<String, Int>) {

    /**
     * NotApplicable for a singular object; Fixed for a table of constant length; Reference for a
     * table sized by a dimension, Unknown when that dimension is not defined; Dynamic otherwise.
     */
    fun getItemCountDescriptor(id: DeviceObjectId): ItemCountDescriptor {
        if (id.isSingular) return NotApplicable
        id.getArrayFixedItemCount()?.let { return Fixed(it) }
        val reference = id.getArrayItemCountReference() ?: return Dynamic
        val dimension = reference.removePrefix(DIMENSION_REFERENCE_PREFIX)
        return dimensions[dimension]?.let { Reference(it, dimension) } ?: Unknown
    }

    private companion object {
        const val DIMENSION_REFERENCE_PREFIX = "@Dimension#"
    }
}
