package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was auto-generated. Do not edit!

@Serializable
public data class ZoomControlDeviceObject (

    /// Data of the DeviceObject
    override val content: ZoomControl

):
    SingularDeviceObject
{
    /// ID of the DeviceObject
    override val id: DeviceObjectId = DeviceObjectId.ZOOM_CONTROL

    /// Serialize `self` into a byte array by turning each property individually into a byte array and then concatenating them.
    public override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        
        return super.serialize(byteOrder)
    }
}
