/*
 * Wraps a SetRelativeStrengthAction as a serializable SingularDeviceObject tagged with
 * SET_BASS_TREBLE_OFFSET_ACTION.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class SetBassTrebleOffsetActionDeviceObject(
    public override val content: SetRelativeStrengthAction,
) : SingularDeviceObject {
    /**
     * Declared in the body, so every instance gets this id and data-class equals and copy ignore
     * it.
     */
    public override val id: DeviceObjectId = DeviceObjectId.SET_BASS_TREBLE_OFFSET_ACTION
}
