/*
 * Wraps an array of XDomEqObject entries as the X_DOM_EQ device object, with a selector spanning
 * every entry from offset. equals and hashCode are overridden so that two objects match by array
 * contents and id, not by array reference.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class XDomEqDeviceObject(
    override val content: Array<XDomEqObject>,
    private val offset: Int = 0,
) : ArrayDeviceObject<XDomEqObject> {

    /**
     * The count always equals content.size, and offset defaults to 0.
     */
    override val selector = ElementSelector(
        count = content.size,
         offset = offset
    )

    override val id = DeviceObjectId.X_DOM_EQ

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as XDomEqDeviceObject
        if (!content.contentEquals(other.content)) {
            return false
        }
        return id == other.id
    }

    override fun hashCode(): Int {
        // This hashes the array contents, which keeps it consistent with equals. offset is ignored
        // by both equals and hashCode.
        return content.contentHashCode() * 31 + id.hashCode()
    }
}
