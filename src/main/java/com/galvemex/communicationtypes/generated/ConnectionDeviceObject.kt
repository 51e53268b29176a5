/*
 * Wraps one Connection record as a singular device object whose identifier is always the fixed
 * CONNECTION value.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class ConnectionDeviceObject (
        override val content: Connection
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.CONNECTION
}
