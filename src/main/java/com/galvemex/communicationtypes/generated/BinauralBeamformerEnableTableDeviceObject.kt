/*
 * Wraps an array of enable records as the device object with id BINAURAL_BEAMFORMER_ENABLE_TABLE,
 * with a selector built from the array length and a starting offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class BinauralBeamformerEnableTableDeviceObject(
    override val content: Array<BinauralBeamformerEnable>,
    private val offset: Int = 0
) : ArrayDeviceObject<BinauralBeamformerEnable> {

    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.BINAURAL_BEAMFORMER_ENABLE_TABLE

    /**
     * Overridden because data class equality would compare the array by reference. Here content is
     * compared element by element, and offset is not compared, so two tables that differ only in
     * offset are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as BinauralBeamformerEnableTableDeviceObject

        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        return 31 * content.contentHashCode() + id.hashCode()
    }

}
