/*
 * Pairs an AbsoluteStrength value with the fixed id CLARITY_CONTROL as a serializable
 * single-content device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

@Serializable
data class ClarityControlDeviceObject(override val content: AbsoluteStrength): SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.CLARITY_CONTROL
}
