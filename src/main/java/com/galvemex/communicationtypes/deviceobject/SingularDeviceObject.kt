package com.galvemex.communicationtypes.deviceobject

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType

/**
 * A device object holding one structure; its bytes are the structure's bytes.
 */
interface SingularDeviceObject : DeviceObject {
    val content: StructureType

    override fun serialize(byteOrder: ByteOrder): Array<Byte> = content.serialize(byteOrder)
}
