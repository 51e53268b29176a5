/*
 * Holds an ActivityTuningSecret as the content of a singular device object whose id is always
 * ACTIVITY_TUNING_SECRET.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class ActivityTuningSecretDeviceObject(
    override val content: ActivityTuningSecret
) : SingularDeviceObject {

    override val id: DeviceObjectId = DeviceObjectId.ACTIVITY_TUNING_SECRET

}
