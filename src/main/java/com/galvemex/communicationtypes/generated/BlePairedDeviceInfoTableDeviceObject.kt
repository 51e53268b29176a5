package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

/**
 * BlePairedDeviceInfoTable device object. This device object can handle multiple BlePairedDeviceInfo device objects at a time.
 * @param content Content of this device object
 * @param offset Offset of selected elements within the ArrayDeviceObject
 * @property selector Selector is used to select array elements
 */
@Serializable
public data class BlePairedDeviceInfoTableDeviceObject(override val content: Array<BlePairedDeviceInfo>, private val offset: Int = 0) : ArrayDeviceObject<BlePairedDeviceInfo> {
    override val selector: ElementSelector = ElementSelector(content.size, offset)

    override val id: DeviceObjectId =  DeviceObjectId.BLE_PAIRED_DEVICE_INFO_TABLE

    /**
     * A data class equals would compare arrays by reference, so content is compared element by
     * element here. Offset and selector are left out, so tables that differ only in offset are
     * equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as BlePairedDeviceInfoTableDeviceObject

        if (!content.contentEquals(other.content)) return false
        if (id != other.id) return false

        return true
    }

    public override fun hashCode(): Int{
        // Uses the same fields as equals (array contents and id), so equal objects give equal
        // hashes.
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
