/*
 * Wraps one DirectActivationActionV2 as a singular device object tagged with the fixed id
 * DIRECT_ACTIVATION_ACTION_V2.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class DirectActivationActionV2DeviceObject(
    override val content: DirectActivationActionV2
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.DIRECT_ACTIVATION_ACTION_V2
}
