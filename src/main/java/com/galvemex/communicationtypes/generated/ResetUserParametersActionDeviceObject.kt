package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Action that resets the user parameters.
 */
@Serializable
public data class ResetUserParametersActionDeviceObject(
    /**
     * Empty content of the reset action.
     */
    override val content: Void,
) : SingularDeviceObject {
    /**
     * Id of type [DeviceObjectId]
     */
    override val id: DeviceObjectId = DeviceObjectId.RESET_USER_PARAMETERS_ACTION
}
