/*
 * Holds a table of BtClassicPairingActivationState entries as a device object with a fixed id. The
 * element selector is derived from the array length and the starting offset. Equality compares
 * array contents rather than array identity.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector

import kotlinx.serialization.Serializable

@Serializable internal data class BtClassicPairingActivationStateTableDeviceObject(
        override val content: Array<BtClassicPairingActivationState>,
        private val offset: Int = 0
) : ArrayDeviceObject<BtClassicPairingActivationState> {

    /**
     * Computed once at construction, so the table has three elements and offset 2 give
     * ElementSelector(3, 2).
     */
    override final val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.BT_CLASSIC_PAIRING_ACTIVATION_STATE_TABLE

    // equals and hashCode required because of array.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact-class check keeps equality symmetric with any subclass.
        if (javaClass != other?.javaClass) return false

        other as BtClassicPairingActivationStateTableDeviceObject

        // The offset is not compared, so two tables with the same entries but different offsets
        // are equal.
        if (!content.contentEquals(other.content)) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash uses the same fields as equals, content and id, so equal objects always hash
        // alike.
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }

}
