/*
 * Wraps the automat array as an array device object with the AUTOMATES id and an ElementSelector
 * built from the array size and an offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

/**
 * Contains an array of the information about all automats.
 */
@Serializable
data class AutomatesDeviceObject(
    override val content: Array<Automat>,
    private val offset: Int = 0
): ArrayDeviceObject<Automat> {
    /**
     * Computed once at construction, so three automats with the default offset give
     * ElementSelector(3, 0).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.AUTOMATES

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AutomatesDeviceObject

        // Compares array elements rather than references; offset and selector are not compared, so
        // objects differing only in offset are equal.
        if (!content.contentEquals(other.content)) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
