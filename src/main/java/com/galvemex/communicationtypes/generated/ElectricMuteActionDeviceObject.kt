/*
 * Serializable device object that wraps a MuteAction under a fixed id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Set the electric mute state.
 */
@Serializable
public data class ElectricMuteActionDeviceObject(
    override val content: MuteAction,
) : SingularDeviceObject {
    /**
     * This is a constant outside the constructor, so two instances are equal whenever their
     * content is equal.
     */
    override val id: DeviceObjectId = DeviceObjectId.ELECTRIC_MUTE_ACTION
}
