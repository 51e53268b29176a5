/*
 * Wraps a DeviceNamesV2 value as a serializable singular device object whose id is always
 * DEVICE_NAMES_V2.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class DeviceNamesV2DeviceObject(

    public override val content: DeviceNamesV2

) : SingularDeviceObject
{

    public override val id: DeviceObjectId = DeviceObjectId.DEVICE_NAMES_V2

}
