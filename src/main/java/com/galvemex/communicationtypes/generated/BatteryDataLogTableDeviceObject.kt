/*
 * Wraps battery data log entries as a serializable array device object whose selector covers
 * content.size elements starting at offset; equality and hashing use the array contents and the
 * id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class BatteryDataLogTableDeviceObject(
    override val content: Array<BatteryDataLogEntry>,
    private val offset: Int = 0,
) : ArrayDeviceObject<BatteryDataLogEntry> {
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.BATTERY_DATA_LOG_TABLE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BatteryDataLogTableDeviceObject
        // Arrays compare by reference, so entries are compared element by element here; offset and
        // selector are not compared.
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int = content.contentHashCode() * 31 + id.hashCode()
}
