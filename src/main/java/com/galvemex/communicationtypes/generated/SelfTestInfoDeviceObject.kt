/*
 * Wraps a SelfTestInfo value as a serializable singular device object whose id is always
 * SELF_TEST_INFO.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class SelfTestInfoDeviceObject(override val content: SelfTestInfo) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.SELF_TEST_INFO
}
