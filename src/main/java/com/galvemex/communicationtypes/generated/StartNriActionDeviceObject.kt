/*
 * Wraps a StartNriAction as a serializable SingularDeviceObject with a fixed device object id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class StartNriActionDeviceObject(
    override val content: StartNriAction
) : SingularDeviceObject {
    /**
     * Declared outside the constructor, so data-class equals, hashCode and copy ignore it.
     */
    public override val id: DeviceObjectId = DeviceObjectId.START_NRI_ACTION
}
