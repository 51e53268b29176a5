/*
 * Pairs a LiveEnergyExpenditureV2 with the fixed id LIVE_ENERGY_EXPENDITURE_V2, so every instance
 * of this class carries that same id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class LiveEnergyExpenditureV2DeviceObject(
    override val content: LiveEnergyExpenditureV2
) : SingularDeviceObject {
    // Serialized, but kept out of copy/equals/hashCode/toString
    override val id: DeviceObjectId = DeviceObjectId.LIVE_ENERGY_EXPENDITURE_V2
}
