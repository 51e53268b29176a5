/*
 * Wraps an array of DynamicServiceStateDescriptor values as the array device object for the HFP
 * service state table. It exposes a fixed object id and an element selector built from the array
 * length and the given offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

/**
 * HFP Service State table dev obj as ArrayDeviceObject<DynamicServiceStateDescriptor>
 * GENERATED FILE do not change!
 */
@Serializable
public data class HfpServiceStateTableDeviceObject(
    override val content: Array<DynamicServiceStateDescriptor>,
    private val offset: Int = 0
) : ArrayDeviceObject<DynamicServiceStateDescriptor> {

    /**
     * The selector spans every element of content from offset, so three descriptors at offset 2
     * give count 3 and offset 2.
     */
    override val selector: ElementSelector = ElementSelector(count = content.size, offset = offset)
    
    override val id: DeviceObjectId = DeviceObjectId.HFP_SERVICE_STATE_TABLE

    /**
     * Data-class equality would compare arrays by reference, so content is compared element by
     * element here, along with id; offset does not take part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as HfpServiceStateTableDeviceObject
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
