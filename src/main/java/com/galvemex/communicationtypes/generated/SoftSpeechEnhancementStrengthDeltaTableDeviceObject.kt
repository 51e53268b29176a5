/*
 * Wraps an array of RelativeStrength values as an array device object tagged with the soft speech
 * enhancement strength delta table id. Its element selector is built from the array length and a
 * starting offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import java.util.Arrays
import kotlinx.serialization.Serializable

/**
 * Device object representing a table to represent [SoftSpeechEnhancementStrength].
 */
@Serializable
data class SoftSpeechEnhancementStrengthDeltaTableDeviceObject constructor(
    override val content: Array<com.galvemex.communicationtypes.generated.RelativeStrength>,
    private val offset: Int = 0,
) : ArrayDeviceObject<com.galvemex.communicationtypes.generated.RelativeStrength> {
    /**
     * Built once at construction from the array length and offset, so three entries with offset 2
     * give ElementSelector(3, 2).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.SOFT_SPEECH_ENHANCEMENT_STRENGTH_DELTA_TABLE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as SoftSpeechEnhancementStrengthDeltaTableDeviceObject

        // Arrays are compared element by element, not by reference, and offset is never compared,
        // so tables with the same contents but different offsets count as equal.
        if (!Arrays.equals(content, other.content)) return false
        return id == other.id
    }

    /**
     * Combines the content hash with the id hash and leaves out offset, matching equals so that
     * equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "SoftSpeechEnhancementStrengthDeltaTableDeviceObject(content=${content.contentToString()}, offset=$offset)"
    }
}
