/*
 * Wraps an array of RSSI table records as a device object with a fixed id and derives its element
 * selector from the array size and offset. It overrides equality so that arrays are compared by
 * content.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class ImplantBackTelemetryRssiTableDeviceObject(
    override val content: Array<ImplantBackTelemetryRssiTable>,
    private val offset: Int = 0
) : ArrayDeviceObject<ImplantBackTelemetryRssiTable> {

    /**
     * This is computed once at construction, so 4 records with offset 2 give a selector with count
     * 4 and offset 2.
     */
    override val selector: ElementSelector = ElementSelector(count = content.size, offset = offset)

    override val id: DeviceObjectId = DeviceObjectId.IMPLANT_BACK_TELEMETRY_RSSI_TABLE

    // Equality looks at the array contents and the id only; offset is not compared.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ImplantBackTelemetryRssiTableDeviceObject
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    /**
     * Hashes the same content and id that equals compares, so equal objects always get equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
