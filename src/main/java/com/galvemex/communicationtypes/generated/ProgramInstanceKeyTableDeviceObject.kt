/*
 * Wraps an array of ProgramInstanceKey entries as a serializable array device object with the
 * PROGRAM_INSTANCE_KEY_TABLE id, deriving its element selector from the array length and a start
 * offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class ProgramInstanceKeyTableDeviceObject internal constructor(
    override val content: Array<ProgramInstanceKey>,
    private val offset: Int = 0,
) : ArrayDeviceObject<ProgramInstanceKey> {
    /**
     * Count always tracks the array length: three keys built with offset 5 give count 3, offset 5.
     */
    override val selector: ElementSelector = ElementSelector(
        count = content.size,
        offset = offset,
    )

    override val id: DeviceObjectId = DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE

    /**
     * Arrays need contentEquals because plain array equality compares references; offset is not
     * compared, so equal keys at different offsets are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ProgramInstanceKeyTableDeviceObject

        if (!content.contentEquals(other.content)) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Hashes only content and id, matching what equals compares.
     */
    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
