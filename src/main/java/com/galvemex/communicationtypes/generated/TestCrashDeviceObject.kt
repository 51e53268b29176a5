/*
 * Pairs a TestBlob252Bytes payload with the TEST_CRASH device object id as a serializable singular
 * device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class TestCrashDeviceObject(override val content: TestBlob252Bytes) : SingularDeviceObject {

    override val id: DeviceObjectId = DeviceObjectId.TEST_CRASH

}
