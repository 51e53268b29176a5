/*
 * Wraps an accelerometer self-test result as a serializable singular device object whose id is
 * always the matching constant.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.Serializable

@Serializable
data class AccelerometerSelfTestResultDeviceObject(
    override val content: com.galvemex.communicationtypes.generated.AccelerometerSelfTestResult,
) : com.galvemex.communicationtypes.deviceobject.SingularDeviceObject {
    /**
     * Being a body property, the id stays out of the data class's generated equals, hashCode,
     * toString and copy.
     */
    override val id: com.galvemex.communicationtypes.generated.DeviceObjectId = DeviceObjectId.ACCELEROMETER_SELF_TEST_RESULT
}
