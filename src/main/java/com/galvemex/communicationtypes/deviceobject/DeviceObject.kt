package com.galvemex.communicationtypes.deviceobject

import com.galvemex.communicationtypes.controller.ByteSerializable
import com.galvemex.communicationtypes.generated.DeviceObjectId

/**
 * An object of the device's object model, named by its [id] and carried as bytes.
 */
interface DeviceObject : ByteSerializable {
    val id: DeviceObjectId
}
