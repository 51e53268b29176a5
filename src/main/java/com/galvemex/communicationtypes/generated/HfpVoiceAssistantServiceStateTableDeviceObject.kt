/*
 * Wraps an array of DynamicServiceStateDescriptor entries as a serializable array device object
 * with a fixed id. Its element selector is built from the array length and a starting offset that
 * defaults to zero.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
internal data class HfpVoiceAssistantServiceStateTableDeviceObject(override val content: Array<DynamicServiceStateDescriptor>, private val offset: Int = 0): ArrayDeviceObject<DynamicServiceStateDescriptor> {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as HfpVoiceAssistantServiceStateTableDeviceObject

        // Arrays use reference equality by default, so the contents are compared element by
        // element instead.
        if (!content.contentEquals(other.content)) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the array by its elements, so it stays consistent with the content-based equals.
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override val selector: ElementSelector = ElementSelector(content.size, offset)

    override val id: DeviceObjectId = DeviceObjectId.HFP_VOICE_ASSISTANT_SERVICE_STATE_TABLE
}
