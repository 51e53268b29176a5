package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * The id is not a constructor parameter, so every instance carries BINAURAL_STATE_RECOVERY_ACTION
 * and callers cannot set another.
 */
@Serializable
public data class BinauralStateRecoveryActionDeviceObject(
    /**
     * Content of the DeviceObjectId.BINAURAL_STATE_RECOVERY_ACTION object.
     */
    override val content: Void,
): SingularDeviceObject {
    /**
     * Unique identifier of the device object.
     */
    override val id: DeviceObjectId = DeviceObjectId.BINAURAL_STATE_RECOVERY_ACTION
}
