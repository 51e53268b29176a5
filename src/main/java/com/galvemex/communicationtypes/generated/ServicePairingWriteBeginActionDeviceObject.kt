/*
 * Serializable singular device object for the service pairing write begin action, whose content is
 * typed as Void and whose identifier is fixed.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Action to write the service pairing begin procedure.
 */
@Serializable
data class ServicePairingWriteBeginActionDeviceObject(
    override val content: Void,
) : SingularDeviceObject {
    /**
     * Because this is a body property and not a constructor parameter, callers cannot set it and
     * the data class equality ignores it.
     */
    override val id: DeviceObjectId = DeviceObjectId.SERVICE_PAIRING_WRITE_BEGIN_ACTION
}
