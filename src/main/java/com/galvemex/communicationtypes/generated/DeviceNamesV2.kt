/*
 * Converts a pair of UTF-8 names to and from a fixed-size binary record. Each name's raw bytes are
 * taken once, when the object is built. serialize writes the device name and then the BLE name
 * through a stream. The companion reads them back in the same order. deserializeArrayFrom splits a
 * buffer into consecutive records of SERIALIZED_BYTE_COUNT bytes each.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.Utf8String
import kotlinx.serialization.Serializable

@Serializable
data class DeviceNamesV2(

    val deviceName: Utf8String,

    val bleDeviceName: Utf8String,

) : StructureType {

    /**
     * Marked Transient so that kotlinx serialization skips these derived byte copies and encodes
     * only the two Utf8String properties.
     */
    @kotlinx.serialization.Transient
    private val _deviceName: Array<UInt8> = deviceName.rawValue

    @kotlinx.serialization.Transient
    private val _bleDeviceName: Array<UInt8> = bleDeviceName.rawValue

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        // This write order must match the read order in deserializeFrom, or the two names come
        // back swapped.
        stream.serializeArray(_deviceName, Companion.DEVICE_NAME_COUNT)
        stream.serializeArray(_bleDeviceName, Companion.BLE_DEVICE_NAME_COUNT)
        return stream.getBytes()
    }

    companion object {

        const val DEVICE_NAME_COUNT = 41

        const val BLE_DEVICE_NAME_COUNT = 41

        /**
         * Each record is 41 + 41 = 82 bytes.
         */
        const val SERIALIZED_BYTE_COUNT: Int = DEVICE_NAME_COUNT + BLE_DEVICE_NAME_COUNT

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): DeviceNamesV2 {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val _deviceName = UInt8.deserializeArrayFrom(stream, DEVICE_NAME_COUNT)
            val _bleDeviceName = UInt8.deserializeArrayFrom(stream, BLE_DEVICE_NAME_COUNT)
            return DeviceNamesV2(
                deviceName = Utf8String(_deviceName),
                bleDeviceName = Utf8String(_bleDeviceName),
            )
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<DeviceNamesV2> {
            return buildList {
                val stream = StreamSerializableStream(bytes, byteOrder)
                repeat(count) {
                    // All slices are taken from the single stream created before the loop. With
                    // count 2, the first record is built from bytes 0–81 and the second from bytes
                    // 82–163.
                    add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
                }
            }.toTypedArray()
        }
    }

    init {
    }
}
