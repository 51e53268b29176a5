/*
 * Serializable device object that wraps a ToggleSequence under a fixed id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * A dynamic toggle sequence.
 */
@Serializable
public data class DynamicToggleSequenceDeviceObject(
    override val content: ToggleSequence,
) : SingularDeviceObject {
    /**
     * This is a body property, so the data class's equals, hashCode and copy ignore it.
     */
    override val id: DeviceObjectId = DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE
}
