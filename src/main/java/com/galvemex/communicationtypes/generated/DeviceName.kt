/*
 * Holds a device name as a Utf8String and converts it to and from a fixed 41-element field of
 * UInt8 bytes. serialize writes the raw bytes cached in _deviceName through a
 * StreamSerializableStream in the given byte order. deserializeFrom reads 41 UInt8 values back
 * into a Utf8String. deserializeArrayFrom walks a buffer of names stored back to back and decodes
 * each 41-byte slice separately.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.Utf8String
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Utf8String[41] object
 */
@Serializable
data class DeviceName(
    public val deviceName: Utf8String,
) : StructureType {

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        return StreamSerializableStream(byteOrder = byteOrder).also {
            it.serializeArray(_deviceName, DEVICE_NAME_COUNT)
        }.bytes
    }

    // Raw bytes of the name, derived from deviceName and not serialized itself
    @Transient
    private val _deviceName: Array<UInt8> = deviceName.rawValue

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as DeviceName

        if (deviceName != other.deviceName) return false

        return true
    }

    override fun hashCode(): Int {
        return deviceName.hashCode()
    }

    override fun toString(): String {
        return "DeviceName(deviceName=$deviceName)"
    }

    public companion object {
        /**
         * This equals DEVICE_NAME_COUNT because each of the 41 elements is a one-byte UInt8.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 41
        const val DEVICE_NAME_COUNT: Int = 41
        fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        ): DeviceName {
            val stream = StreamSerializableStream(bytes, byteOrder)
            return DeviceName(
                deviceName = Utf8String(UInt8.deserializeArrayFrom(stream, DEVICE_NAME_COUNT)),
            )
        }

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        ): Array<DeviceName> {
            val resultArray = mutableListOf<DeviceName>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                // Each pass asks the same stream for SERIALIZED_BYTE_COUNT more bytes, so count 3
                // reads bytes 0–40, 41–81 and 82–122 as three separate names.
                resultArray.add(deserializeFrom(stream.getBytes(DeviceName.SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return resultArray.toTypedArray()
        }
    }
}
