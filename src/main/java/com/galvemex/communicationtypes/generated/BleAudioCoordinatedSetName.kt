/*
 * Converts a fixed-width name of 41 UTF-8 byte elements between its object form and a byte array.
 * serialize writes the cached raw value as a 41-element array. deserializeFrom reads 41 UInt8
 * elements back into a Utf8String. deserializeArrayFrom cuts a buffer into consecutive 41-byte
 * records and passes each one to deserializeFrom. Both directions go through a
 * StreamSerializableStream built with the caller's byte order, which defaults to little-endian
 * when reading.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.Utf8String
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class BleAudioCoordinatedSetName(
    val bleAudioCoordinatedSetName: Utf8String
) : StructureType {

    @Transient
    private val _bleAudioCoordinatedSetName = this.bleAudioCoordinatedSetName.rawValue

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream: StreamSerializableStream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serializeArray(this._bleAudioCoordinatedSetName, BLE_AUDIO_COORDINATED_SET_NAME_COUNT)

        return stream.getBytes()
    }

    companion object {

        internal const val BLE_AUDIO_COORDINATED_SET_NAME_COUNT = 41

        /**
         * Each element is one byte, so a record is 41 * 1 = 41 bytes; deserializeArrayFrom relies
         * on this to slice records.
         */
        internal const val SERIALIZED_BYTE_COUNT = BLE_AUDIO_COORDINATED_SET_NAME_COUNT * 1

        fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): BleAudioCoordinatedSetName {
            val stream: StreamSerializableStream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            val bleAudioCoordinatedSetName = Utf8String(
                UInt8.deserializeArrayFrom(
                    stream = stream,
                    count = BLE_AUDIO_COORDINATED_SET_NAME_COUNT
                )
            )

            return BleAudioCoordinatedSetName(bleAudioCoordinatedSetName = bleAudioCoordinatedSetName)
        }

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<BleAudioCoordinatedSetName> {
            val values: MutableList<BleAudioCoordinatedSetName> = mutableListOf<BleAudioCoordinatedSetName>()
            val stream: StreamSerializableStream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            for (index in 0 until count) {
                // Takes the next record from the shared stream, so with count 3 the loop reads
                // bytes 0–40, then 41–81, then 82–122.
                val serializedBytes = stream.getBytes(
                    SERIALIZED_BYTE_COUNT
                )

                val value = deserializeFrom(
                    bytes = serializedBytes, byteOrder = byteOrder
                )

                values.add(value)
            }

            return values.toTypedArray()
        }

    }

}
