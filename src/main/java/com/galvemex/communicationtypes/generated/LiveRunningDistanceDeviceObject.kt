/*
 * Pairs a LiveRunningDistance payload with the fixed LIVE_RUNNING_DISTANCE identifier, so it can
 * be handled as a singular device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class LiveRunningDistanceDeviceObject(
    override val content: LiveRunningDistance
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.LIVE_RUNNING_DISTANCE
}
