package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

/**
 * A table of Bluetooth Classic pairing infos.
 *
 * @property content The list of parsed entries.
 * @property offset  The offset indicated with this device object.
 */
@Serializable
data class BtClassicPairingInfoTableDeviceObject(
    override val content: Array<BtClassicPairingInfo>,
    private val offset: Int = 0
) : ArrayDeviceObject<BtClassicPairingInfo> {

    /**
     * Selector for reading this device object.
     */
    override val selector: ElementSelector = ElementSelector(count = content.count(), offset = offset)

    /**
     * Identifier of the individual device object.
     */
    override val id = DeviceObjectId.BT_CLASSIC_PAIRING_INFO_TABLE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BtClassicPairingInfoTableDeviceObject
        // Arrays compare by identity, so content is compared element by element. Offset is not
        // compared, so tables that differ only in offset are equal.
        return content.contentEquals(other.content) && id == other.id
    }

    /**
     * Matches equals by hashing array contents and id but never offset, so equal objects get equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String = "BtClassicPairingInfoTableDeviceObject(content=${content.contentToString()}, offset=$offset)"
}
