package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Container for ReceiverSensorSelfTestResultPpgRaw
 *
 * @property content Typed content of DO -- see [ReceiverSensorSelfTestResultPpgRaw] definition
  */
@Serializable
data class ReceiverSensorSelfTestResultPpgRawDeviceObject(
    override val content: ReceiverSensorSelfTestResultPpgRaw): SingularDeviceObject {
    /**
     * Fixed for this class and declared outside the constructor, so equals and hashCode compare
     * content only.
     */
    override val id: DeviceObjectId = DeviceObjectId.RECEIVER_SENSOR_SELF_TEST_RESULT_PPG_RAW
}
