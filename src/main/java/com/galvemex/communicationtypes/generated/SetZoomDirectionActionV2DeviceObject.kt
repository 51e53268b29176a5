/*
 * Wraps a ZoomDirectionActionV2 payload as a serializable singular device object with a fixed id.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.Serializable
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

/** SetZoomDirectionActionV2 */
@Serializable
public data class SetZoomDirectionActionV2DeviceObject(
    override val content: ZoomDirectionActionV2,
) : SingularDeviceObject {
    /**
     * Set in the class body, so every instance has this id and the constructor cannot change it.
     */
    override val id: DeviceObjectId = DeviceObjectId.SET_ZOOM_DIRECTION_ACTION_V2
}
