/*
 * Pairs a SteeringOverrideBox payload with a device object id fixed to STEERING_OVERRIDE in a
 * serializable singular device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

@Serializable
public data class SteeringOverrideDeviceObject(
    public override val content: SteeringOverrideBox,
) : SingularDeviceObject {
    /**
     * Set in the body, so callers cannot choose another id, and data class equals and hashCode
     * ignore it.
     */
    public override val id: DeviceObjectId = com.galvemex.communicationtypes.generated.DeviceObjectId.STEERING_OVERRIDE
}
