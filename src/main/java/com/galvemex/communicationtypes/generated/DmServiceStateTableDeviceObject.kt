/*
 * Wraps DynamicServiceStateDescriptor entries as a serializable device object with a fixed id and
 * a selector derived from array length and offset, and its equality compares array contents.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
public data class DmServiceStateTableDeviceObject(public override val content: Array<DynamicServiceStateDescriptor>, private val offset: Int = 0 ) : ArrayDeviceObject<DynamicServiceStateDescriptor> {

    /**
     * Built once at construction, so three entries at offset 2 give ElementSelector(3, 2).
     */
    public override val selector: ElementSelector = ElementSelector(content.size, offset)

    public override val id: DeviceObjectId = DeviceObjectId.DM_SERVICE_STATE_TABLE

    // Compares array contents element-wise; offset is not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DmServiceStateTableDeviceObject

        // Arrays otherwise compare by reference, so equal entries held in distinct arrays would
        // count as different.
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
