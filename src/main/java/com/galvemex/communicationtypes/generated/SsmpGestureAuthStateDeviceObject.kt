/*
 * Wraps an SsmpGestureAuthStateBox as a singular device object whose id is always
 * SSMP_GESTURE_AUTH_STATE.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

@Serializable
public data class SsmpGestureAuthStateDeviceObject(
    public override val content: SsmpGestureAuthStateBox
) : SingularDeviceObject {
    public override val id: DeviceObjectId = DeviceObjectId.SSMP_GESTURE_AUTH_STATE
}
