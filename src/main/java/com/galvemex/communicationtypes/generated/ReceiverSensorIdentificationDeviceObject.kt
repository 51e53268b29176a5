/*
 * Wraps a ReceiverSensorIdentificationBox as a serializable single device object with a fixed id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class ReceiverSensorIdentificationDeviceObject(override val content: ReceiverSensorIdentificationBox) :
    SingularDeviceObject {
    /**
     * Declared in the body rather than the constructor, so equals and hashCode ignore it.
     */
    override val id: DeviceObjectId = DeviceObjectId.RECEIVER_SENSOR_IDENTIFICATION
}
