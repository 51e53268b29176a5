/*
 * Serializable single device object for the receiver sensor self-test action, with content of type
 * Void.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class ReceiverSensorSelfTestActionDeviceObject(override val content: Void) : SingularDeviceObject {
    /**
     * Fixed for this class and, being outside the constructor, ignored by equals.
     */
    override val id: DeviceObjectId = DeviceObjectId.RECEIVER_SENSOR_SELF_TEST_ACTION
}
