/*
 * Pairs a DirectActivationAction with its fixed DIRECT_ACTIVATION_ACTION id so it can be handled
 * as a singular device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

@Serializable
data class DirectActivationActionDeviceObject(override val content: DirectActivationAction) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.DIRECT_ACTIVATION_ACTION
}
