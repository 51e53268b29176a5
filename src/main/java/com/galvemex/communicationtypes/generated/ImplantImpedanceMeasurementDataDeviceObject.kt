/*
 * Wraps a run of impedance measurement records as an array device object with a fixed id. The
 * element selector is built from the record count and a starting offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector

import kotlinx.serialization.Serializable

@Serializable
public data class ImplantImpedanceMeasurementDataDeviceObject (
    override val content: Array<ImplantImpedanceMeasurementData>,
    private val offset: Int = 0
) : ArrayDeviceObject<ImplantImpedanceMeasurementData> {
    /**
     * For example, 4 records with offset 2 give ElementSelector(count = 4, offset = 2).
     */
    override val selector: ElementSelector = ElementSelector(count = content.count(), offset = offset)
    override val id: DeviceObjectId = DeviceObjectId.IMPLANT_IMPEDANCE_MEASUREMENT_DATA
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ImplantImpedanceMeasurementDataDeviceObject

        // Offset is not compared, so objects with the same records but different offsets are equal
        // and hash alike, though toString shows the offset.
        if (!content.contentEquals(other.content)) return false
        if (id != other.id) return false

        return true
    }
    
    public override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    public override fun toString(): String {
        return "ImplantImpedanceMeasurementDataDeviceObject(content=${content.contentToString()}, offset=$offset)"
    }
}
