/*
 * Wraps an array of XDomChar as a device object with a fixed id and an element selector built from
 * the array length and the offset. Equality and hashing go by the array content and the id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class XDomSituationDeltaTableDeviceObject(
    override val content: Array<XDomChar>,
    private val offset: Int = 0
) : ArrayDeviceObject<XDomChar>{
    override val selector = ElementSelector(content.size, offset)
    override val id = DeviceObjectId.X_DOM_SITUATION_DELTA_TABLE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as XDomSituationDeltaTableDeviceObject

        // contentEquals compares elements one by one, because plain Array equality compares
        // references; the offset takes no part in equality.
        if (!content.contentEquals(other.content)) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return content.contentHashCode() * 31 + id.hashCode()
    }
}
