/*
 * Pairs a StimulationControlBox payload with a device object id fixed to
 * STIMULATION_CONTROL_ACTION in a serializable singular device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

@Serializable
public data class StimulationControlActionDeviceObject(
    public override val content: StimulationControlBox,
) : SingularDeviceObject {
    /**
     * Declared in the body, so it is not a constructor parameter and data class equality ignores
     * it.
     */
    public override val id: DeviceObjectId = com.galvemex.communicationtypes.generated.DeviceObjectId.STIMULATION_CONTROL_ACTION
}
