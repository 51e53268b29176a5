/*
 * Wraps a HeartRateDspDemoInput as a serializable singular device object that carries a fixed id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class SetHeartRateDspDemoModeActionDeviceObject(override val content: HeartRateDspDemoInput) :
    SingularDeviceObject {
    /**
     * Initialized in the body rather than the constructor, so every instance carries this id.
     */
    override val id: DeviceObjectId = DeviceObjectId.SET_HEART_RATE_DSP_DEMO_MODE_ACTION
}
