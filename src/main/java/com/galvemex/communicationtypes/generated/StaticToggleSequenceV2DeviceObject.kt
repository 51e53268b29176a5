/*
 * Holds the same ToggleSequence content as StaticToggleSequenceDeviceObject but reports the
 * STATIC_TOGGLE_SEQUENCE_V2 id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class StaticToggleSequenceV2DeviceObject(
    override val content: ToggleSequence
) : SingularDeviceObject {
    /**
     * Only this id sets it apart from the non-V2 wrapper.
     */
    public override val id: DeviceObjectId = DeviceObjectId.STATIC_TOGGLE_SEQUENCE_V2
}
