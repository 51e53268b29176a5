package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// Automatically generated. Do not edit!

@Serializable
data class DeviceNameDeviceObject(override val content: DeviceName): SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.DEVICE_NAME
}
