/*
 * Declares the serializable device object for the accelerometer self-test action, which carries no
 * content and has the fixed id ACCELEROMETER_SELF_TEST_ACTION.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class AccelerometerSelfTestActionDeviceObject(override val content: Void) :
    SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.ACCELEROMETER_SELF_TEST_ACTION
}
