/*
 * Holds the settings for one transfer function measurement and converts them to and from a
 * six-byte wire record. At construction each public value is copied into a one-byte UInt8 or Enum8
 * holder. serialize writes those holders through a StreamSerializableStream, and the companion's
 * deserializeFrom reads them back in the same order, turning the four signal bytes back into
 * TransferFunctionMeasurementSignalSelection values with createFromValue. deserializeArrayFrom
 * cuts a buffer into consecutive records of SERIALIZED_BYTE_COUNT bytes. The field order in
 * serialize and deserializeFrom must stay identical for a round trip to succeed.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Configuration for a transfer function measurement.
 * Bytes: 6
 */
@Serializable
data class TransferFunctionMeasurementConfig(
    val duration: Short,
    val loudness: Short,
    val measPoint1Signal: TransferFunctionMeasurementSignalSelection,
    val refPoint1Signal: TransferFunctionMeasurementSignalSelection,
    val measPoint2Signal: TransferFunctionMeasurementSignalSelection,
    val refPoint2Signal: TransferFunctionMeasurementSignalSelection,
) : StructureType {

    /**
     * Writes the prebuilt holders in constructor order, so the six values give the six bytes that
     * SERIALIZED_BYTE_COUNT declares.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val outStream = StreamSerializableStream(byteOrder = byteOrder)
        outStream.serialize(_duration)
        outStream.serialize(_loudness)
        outStream.serialize(_measPoint1Signal)
        outStream.serialize(_refPoint1Signal)
        outStream.serialize(_measPoint2Signal)
        outStream.serialize(_refPoint2Signal)
        return outStream.bytes
    }

    /**
     * Compares only the six constructor values; the transient holders are derived from them, so
     * leaving them out cannot make two equal configs differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TransferFunctionMeasurementConfig

        if (duration != other.duration) return false
        if (loudness != other.loudness) return false
        if (measPoint1Signal != other.measPoint1Signal) return false
        if (refPoint1Signal != other.refPoint1Signal) return false
        if (measPoint2Signal != other.measPoint2Signal) return false
        if (refPoint2Signal != other.refPoint2Signal) return false
        return true
    }

    /**
     * Uses the same fields as equals, so equal configs always produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = duration.hashCode()
        result = 31 * result + loudness.hashCode()
        result = 31 * result + measPoint1Signal.hashCode()
        result = 31 * result + refPoint1Signal.hashCode()
        result = 31 * result + measPoint2Signal.hashCode()
        result = 31 * result + refPoint2Signal.hashCode()
        return result
    }

    override fun toString(): String = "TransferFunctionMeasurementConfig(duration=${duration.toInt()}, loudness=${loudness.toInt()}, measPoint1Signal=$measPoint1Signal, refPoint1Signal=$refPoint1Signal, measPoint2Signal=$measPoint2Signal, refPoint2Signal=$refPoint2Signal)"

    /**
     * The holders are marked transient so kotlinx serialization skips them, and they are built
     * once per instance for serialize to reuse.
     */
    @Transient
    private val _duration = UInt8(duration)

    @Transient
    private val _loudness = UInt8(loudness)

    /**
     * Stores the selection's numeric value, which deserializeFrom maps back to a selection with
     * createFromValue.
     */
    @Transient
    private val _measPoint1Signal = Enum8(measPoint1Signal.value)

    @Transient
    private val _refPoint1Signal = Enum8(refPoint1Signal.value)

    @Transient
    private val _measPoint2Signal = Enum8(measPoint2Signal.value)

    @Transient
    private val _refPoint2Signal = Enum8(refPoint2Signal.value)

    companion object {
        // Must match the bytes serialize writes, because deserializeArrayFrom uses it as the
        // stride between records.
        const val SERIALIZED_BYTE_COUNT: Int = 6

        // Reads the fields in exactly the order serialize wrote them, with little-endian as the
        // default byte order.
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): TransferFunctionMeasurementConfig {
            val inStream = StreamSerializableStream(bytes, byteOrder)

            val duration = UInt8.deserializeFrom(inStream).get()
            val loudness = UInt8.deserializeFrom(inStream).get()
            val measPoint1Signal = TransferFunctionMeasurementSignalSelection.createFromValue(
                Enum8.deserializeFrom(inStream).get()
            )
            val refPoint1Signal = TransferFunctionMeasurementSignalSelection.createFromValue(
                Enum8.deserializeFrom(inStream).get()
            )
            val measPoint2Signal = TransferFunctionMeasurementSignalSelection.createFromValue(
                Enum8.deserializeFrom(inStream).get()
            )
            val refPoint2Signal = TransferFunctionMeasurementSignalSelection.createFromValue(
                Enum8.deserializeFrom(inStream).get()
            )

            return TransferFunctionMeasurementConfig(
                duration = duration,
                loudness = loudness,
                measPoint1Signal = measPoint1Signal,
                refPoint1Signal = refPoint1Signal,
                measPoint2Signal = measPoint2Signal,
                refPoint2Signal = refPoint2Signal,
            )
        }

        // With count 3 and an 18-byte buffer, getBytes takes bytes 0–5, then 6–11, then 12–17, and
        // each slice is decoded by deserializeFrom on its own stream. A count of zero or less
        // returns an empty array.
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<TransferFunctionMeasurementConfig> {
            val items = mutableListOf<TransferFunctionMeasurementConfig>()
            val inStream = StreamSerializableStream(bytes, byteOrder)

            for (i in 0..<count) {
                items.add(deserializeFrom(inStream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }

            return items.toTypedArray()
        }
    }
}
