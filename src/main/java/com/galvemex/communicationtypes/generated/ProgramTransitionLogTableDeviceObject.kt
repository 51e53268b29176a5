/*
 * Wraps ProgramTransitionLogEntry values as an ArrayDeviceObject with the
 * PROGRAM_TRANSITION_LOG_TABLE id and a selector built from the array length and offset. Equality
 * and hashing are overridden so that the array is compared by content.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class ProgramTransitionLogTableDeviceObject(
    override val content: Array<ProgramTransitionLogEntry>,
    private val offset: Int = 0
) : ArrayDeviceObject<ProgramTransitionLogEntry> {
    /**
     * Computed once at construction; for example, 4 entries at offset 0 give ElementSelector(4,
     * 0).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.PROGRAM_TRANSITION_LOG_TABLE

    // Equality compares the array contents and the id only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ProgramTransitionLogTableDeviceObject
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        // Offset is left out here as it is in equals, so equal objects always get equal hashes.
        return content.contentHashCode() * 31 + id.hashCode()
    }
}
