/*
 * Wraps a FeatureActivity as a single device object whose id is always NOISE_CANCELLER_ACTIVITY.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

@Serializable
data class NoiseCancellerActivityDeviceObject(override val content: FeatureActivity) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.NOISE_CANCELLER_ACTIVITY
}
