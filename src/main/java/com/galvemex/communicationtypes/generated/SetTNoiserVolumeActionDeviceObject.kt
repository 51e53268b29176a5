package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Device object carrying a [VolumeAction] that sets the T-Noiser volume.
 *
 * The [id] is fixed to [DeviceObjectId.SET_T_NOISER_VOLUME_ACTION] and is not part of equality or copy.
 */
@Serializable
public data class SetTNoiserVolumeActionDeviceObject(
    override val content: VolumeAction,
) : SingularDeviceObject {
    /**
     * Kept out of the constructor so callers pass only content, and every instance reports this
     * same id.
     */
    override val id: DeviceObjectId = DeviceObjectId.SET_T_NOISER_VOLUME_ACTION
}
