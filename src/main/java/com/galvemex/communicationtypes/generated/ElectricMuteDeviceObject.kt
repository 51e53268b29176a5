/*
 * Serializable device object that wraps a MuteState under a fixed id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * State of the electric mute.
 */
@Serializable
public data class ElectricMuteDeviceObject(
    override val content: MuteState,
) : SingularDeviceObject {
    /**
     * Every instance gets ELECTRIC_MUTE, and because this is a body property, copy cannot change
     * it.
     */
    override val id: DeviceObjectId = DeviceObjectId.ELECTRIC_MUTE
}
