/*
 * Serializable singular device object whose content is Void and whose id is always
 * TRIGGER_SSMP_GESTURE_AUTH_ACTION, set in the body rather than by the constructor.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class TriggerSsmpGestureAuthActionDeviceObject(
    override val content: Void
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.TRIGGER_SSMP_GESTURE_AUTH_ACTION
}
