package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 *  Serializable [DeviceObject] implementation for [AttachedPowerSourceBox].
 *
 *  @property content Typed content of this [DeviceObject.SingularDeviceObject].
 *  @property id Id of this [SingularDeviceObject].
 */
@Serializable
data class AttachedPowerSourceDeviceObject(
    override val content: AttachedPowerSourceBox
) : SingularDeviceObject {
    /**
     * The id is fixed by the type and is not a constructor parameter. Because of that, the data
     * class equals, hashCode and copy ignore it and compare only content.
     */
    override val id: DeviceObjectId = DeviceObjectId.ATTACHED_POWER_SOURCE
}
