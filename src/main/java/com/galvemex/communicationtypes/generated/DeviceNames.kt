package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.Utf8String
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

// Automatically generated. Do not edit!

@Serializable
data class DeviceNames(
    val deviceName: Utf8String,
    val bleDeviceName: Utf8String
) : StructureType {
    @Transient private val _deviceName: Array<UInt8> = deviceName.rawValue
    @Transient private val _bleDeviceName: Array<UInt8> = bleDeviceName.rawValue

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serializeArray(_deviceName, DEVICE_NAME_COUNT)
        stream.serializeArray(_bleDeviceName, BLE_DEVICE_NAME_COUNT)
        return stream.getBytes()
    }

    companion object {
        const val DEVICE_NAME_COUNT: Int = 40
        const val BLE_DEVICE_NAME_COUNT: Int = 40
        const val SERIALIZED_BYTE_COUNT: Int = 80

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): DeviceNames {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val deviceName = Utf8String(UInt8.deserializeArrayFrom(stream, DEVICE_NAME_COUNT))
            val bleDeviceName = Utf8String(UInt8.deserializeArrayFrom(stream, BLE_DEVICE_NAME_COUNT))
            return DeviceNames(deviceName, bleDeviceName)
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<DeviceNames> {
            val deserialized = mutableListOf<DeviceNames>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                deserialized.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return deserialized.toTypedArray()
        }
    }
}
