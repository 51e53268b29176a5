/*
 * Wraps a heart rate stream start action as a singular device object whose id is fixed to
 * HEART_RATE_STREAM_START_ACTION.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class HeartRateStreamStartActionDeviceObject (
    override val content: HeartRateStreamStartAction
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.HEART_RATE_STREAM_START_ACTION
}
