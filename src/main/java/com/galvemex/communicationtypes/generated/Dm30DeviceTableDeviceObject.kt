/*
 * Wraps a ValidityBox array as a serializable array device object with id DM30_DEVICE_TABLE,
 * deriving its selector from array size and offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
public data class Dm30DeviceTableDeviceObject(
    override val content: Array<ValidityBox>,
    private val offset: Int = 0,
) : ArrayDeviceObject<ValidityBox> {
    override val selector: ElementSelector = ElementSelector(content.size, offset)

    override val id: DeviceObjectId = DeviceObjectId.DM30_DEVICE_TABLE

    /**
     * Data classes compare arrays by reference, so equality compares array contents and id,
     * ignoring offset and selector.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Dm30DeviceTableDeviceObject

        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    /**
     * Hashes only content and id, matching equals.
     */
    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
