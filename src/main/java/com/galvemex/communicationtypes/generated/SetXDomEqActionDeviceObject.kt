/*
 * Wraps XDoM EQ actions as an array device object, deriving its element selector from the array
 * size and a start offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

/**
 * Action object used to configure XDoM EQ values, starting at [offset].
 */
@Serializable
data class SetXDomEqActionDeviceObject(
    override val content: Array<XDomEqAction>,
    private val offset: Int = 0,
) : ArrayDeviceObject<XDomEqAction> {
    /**
     * Computed once at construction; for example, three actions at offset 2 give
     * ElementSelector(3, 2).
     */
    override val selector: ElementSelector = ElementSelector(
        content.size,
        offset
    )
    override val id: DeviceObjectId = DeviceObjectId.SET_X_DOM_EQ_ACTION

    // Only content and id take part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SetXDomEqActionDeviceObject

        // Compares arrays element by element, since array equals only checks identity.
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        // Hashes the same fields that equals compares, so equal objects get equal hashes.
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
