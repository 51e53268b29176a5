/*
 * Pairs an ImplantLockStateBox as its content with the fixed id DeviceObjectId.IMPLANT_LOCK_STATE,
 * as a SingularDeviceObject.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class ImplantLockStateDeviceObject(

    override val content: ImplantLockStateBox
):
    SingularDeviceObject
{
    override val id = DeviceObjectId.IMPLANT_LOCK_STATE
}
