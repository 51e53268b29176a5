package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Action that resets the connection related data.
 */
@Serializable
public data class ResetConnectionRelatedDataActionDeviceObject(
    /**
     * Empty content of the reset action.
     */
    override val content: Void,
) : SingularDeviceObject {
    /**
     * Id of type [DeviceObjectId]
     */
    override val id: DeviceObjectId = DeviceObjectId.RESET_CONNECTION_RELATED_DATA_ACTION
}
