package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Device object carrying a [SetSteeringOverrideAction].
 *
 * The [id] is fixed to [DeviceObjectId.SET_STEERING_OVERRIDE_ACTION] and is not part of equality or copy.
 */
@Serializable
public data class SetSteeringOverrideActionDeviceObject(
    override val content: SetSteeringOverrideAction,
) : SingularDeviceObject {
    /**
     * Kept out of the constructor so callers pass only content, and every instance reports this
     * same id.
     */
    override val id: DeviceObjectId = DeviceObjectId.SET_STEERING_OVERRIDE_ACTION
}
