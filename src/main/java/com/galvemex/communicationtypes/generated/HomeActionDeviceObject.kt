/*
 * Wraps a HomeAction as the content of a SingularDeviceObject whose id is always
 * DeviceObjectId.HOME_ACTION.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class HomeActionDeviceObject(
    public override val content: HomeAction,
) : SingularDeviceObject {
    public override val id: DeviceObjectId = DeviceObjectId.HOME_ACTION
}
