/*
 * Describes a device object holding an array of structure elements, plus an element selector. It
 * serializes the object by joining each element's bytes in array order.
 */
package com.galvemex.communicationtypes.deviceobject

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.ByteSerializable
import com.galvemex.communicationtypes.controller.StructureType

interface ArrayDeviceObject<T : StructureType> : DeviceObject {
    val content: Array<T>
    val selector: ElementSelector

    override fun serialize(byteOrder: ByteOrder): Array<Byte> = buildList {
        content.forEach {
            // Each element must implement ByteSerializable, or the cast throws ClassCastException.
            // Empty content yields an empty byte array.
            val bytes = (it as ByteSerializable).serialize(byteOrder)
            addAll(bytes.toList())
        }
    }.toTypedArray()
}
