package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * This device object allows a client app to set the T Noiser volume.
 *
 * @property content The volume action to apply.
 */
@Serializable
public data class SetTNoiserVolumeActionV2DeviceObject(
    override val content: VolumeActionV2
) : SingularDeviceObject {
    /**
     * Fixed for this class; kept out of the constructor, so equals, hashCode and copy ignore it.
     */
    override val id: DeviceObjectId = DeviceObjectId.SET_T_NOISER_VOLUME_ACTION_V2
}
