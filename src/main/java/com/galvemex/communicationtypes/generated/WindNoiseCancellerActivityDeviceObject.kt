/*
 * Device object that carries the wind noise canceller's FeatureActivity under a fixed id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

/**
 * The device wind noise canceller activity.
 *
 */
@Serializable
data class WindNoiseCancellerActivityDeviceObject(
    override val content: FeatureActivity
) : SingularDeviceObject
{
    // The id is set in the class body rather than passed in, so every instance reports the same
    // id.
    override val id: DeviceObjectId = DeviceObjectId.WIND_NOISE_CANCELLER_ACTIVITY
}
