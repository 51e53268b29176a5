/*
 * Ties VolumeAction-free Void content to one fixed identifier, forming a singular device object
 * for kotlinx serialization.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class ServicePairingWriteEndActionDeviceObject(
    override val content: Void,
) : SingularDeviceObject {
    /**
     * Not a constructor parameter, so every instance carries this identifier.
     */
    override val id: DeviceObjectId = DeviceObjectId.SERVICE_PAIRING_WRITE_END_ACTION
}
