/*
 * Wraps an IcsId as the content of a single device object tagged with DeviceObjectId.ICS_ID.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class IcsIdDeviceObject(
    public override val content: IcsId,
) : SingularDeviceObject {
    public override val id: DeviceObjectId = DeviceObjectId.ICS_ID
}
