/*
 * Wraps a ToggleSequence as a serializable SingularDeviceObject tagged with the
 * STATIC_TOGGLE_SEQUENCE id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class StaticToggleSequenceDeviceObject(
    override val content: ToggleSequence
) : SingularDeviceObject {
    /**
     * Fixed for this class; equals and hashCode compare content only.
     */
    public override val id: DeviceObjectId = DeviceObjectId.STATIC_TOGGLE_SEQUENCE
}
