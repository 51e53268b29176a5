/*
 * Exposes an array of mean-current entries as the program-transition mean-current table device
 * object, with a selector covering content.size elements from offset. equals and hashCode compare
 * array contents and ignore offset and selector.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class ProgramTransitionLogMeanCurrentTableDeviceObject(
    override val content: Array<ProgramTransitionLogMeanCurrentEntry>,
    private val offset: Int = 0
) : ArrayDeviceObject<ProgramTransitionLogMeanCurrentEntry> {
    /**
     * For example, 4 entries at offset 10 give ElementSelector(4, 10).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.PROGRAM_TRANSITION_LOG_MEAN_CURRENT_TABLE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null || this::class != other::class) return false

        other as ProgramTransitionLogMeanCurrentTableDeviceObject

        // Array equality is by reference, so contentEquals is needed to compare element by
        // element.
        if (!content.contentEquals(other.content)) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        val result = content.contentHashCode()
        return 31 * result + id.hashCode()
    }
}
