/*
 * Wraps a serializable array of situation proportion states as a device object with a fixed id,
 * and builds its selector from the array length and the offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector

import kotlinx.serialization.Serializable

/** Automat: Proportion states. */
@Serializable
data class AutomatProportionStatesDeviceObject(
    override val content: Array<SituationProportionState>,
    private val offset: Int = 0,
) : ArrayDeviceObject<SituationProportionState> {
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.AUTOMAT_PROPORTION_STATES

    /**
     * Equality uses the array's elements and the id, so two instances holding equal states in
     * separate arrays compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as AutomatProportionStatesDeviceObject
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        // Hashes the same inputs as equals, so equal objects get equal hash codes.
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
