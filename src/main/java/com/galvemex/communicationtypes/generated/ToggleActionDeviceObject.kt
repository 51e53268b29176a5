/*
 * Wraps a ToggleAction as a singular device object tagged with the TOGGLE_ACTION id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

@Serializable
data class ToggleActionDeviceObject(
    override val content: ToggleAction
) :
    SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.TOGGLE_ACTION
}
