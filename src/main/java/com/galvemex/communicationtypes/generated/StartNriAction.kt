/*
 * Holds the settings of a start-NRI command and converts them to and from a fixed-size byte
 * record. Each field is wrapped in a fixed-width wire value when the object is constructed.
 * serialize writes those wrappers one after another. The companion reads them back in the same
 * sequence and rebuilds the enums with createFromValue. The write order and the read order must
 * stay identical, since the fields carry no tags.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.UInt8
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable public data class StartNriAction(
    public val stimulatingElectrode: IcsElectrode,
    public val recordingElectrode: IcsElectrode,
    public val amplitude: Int,
    public val polarity: BiphasicPulseType,
    public val iterations: Short,
    public val gain: NriAmplifierGain
) : StructureType {

    // Wire representations of the fields; excluded from kotlinx serialization
    @Transient
    private val _stimulatingElectrode = com.galvemex.communicationtypes.controller.internal.Enum8(stimulatingElectrode.value)
    @Transient
    private val _recordingElectrode = com.galvemex.communicationtypes.controller.internal.Enum8(recordingElectrode.value)
    /**
     * The Kotlin types are wider than their wire fields (Int for the 16-bit amplitude, Short for
     * the 8-bit iteration count), so the full unsigned range of each fits without turning
     * negative.
     */
    @Transient
    private val _amplitude = com.galvemex.communicationtypes.controller.internal.UInt16(amplitude)
    @Transient
    private val _polarity = com.galvemex.communicationtypes.controller.internal.Enum8(polarity.value)
    @Transient
    private val _iterations = com.galvemex.communicationtypes.controller.internal.UInt8(iterations)
    @Transient
    private val _gain = com.galvemex.communicationtypes.controller.internal.Enum8(gain.value)

    /**
     * Writes the fields in declaration order. Moving any one of them would shift every later byte
     * and break deserializeFrom, which reads positionally.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val writeStream = StreamSerializableStream(byteOrder = byteOrder)
        writeStream.serialize(_stimulatingElectrode)
        writeStream.serialize(_recordingElectrode)
        writeStream.serialize(_amplitude)
        writeStream.serialize(_polarity)
        writeStream.serialize(_iterations)
        writeStream.serialize(_gain)
        return writeStream.bytes
    }

    public companion object  {
        /**
         * Reads from a single stream, so each wrapper's deserializeFrom picks up where the
         * previous one stopped. When no byte order is given, little-endian is assumed.
         */
        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): StartNriAction {
            val readStream = StreamSerializableStream(bytes, byteOrder)
            val stimulatingElectrode: IcsElectrode = IcsElectrode.createFromValue(Enum8.deserializeFrom(readStream).get())
            val recordingElectrode: IcsElectrode = IcsElectrode.createFromValue(Enum8.deserializeFrom(readStream).get())
            val amplitude: Int = UInt16.deserializeFrom(readStream).get()
            val polarity: BiphasicPulseType = BiphasicPulseType.createFromValue(Enum8.deserializeFrom(readStream).get())
            val iterations: Short = UInt8.deserializeFrom(readStream).get()
            val gain: NriAmplifierGain = NriAmplifierGain.createFromValue(Enum8.deserializeFrom(readStream).get())
            val deserialized = StartNriAction(
                stimulatingElectrode = stimulatingElectrode,
                recordingElectrode = recordingElectrode,
                amplitude = amplitude,
                polarity = polarity,
                iterations = iterations,
                gain = gain
            )
            return deserialized
        }

        /**
         * Cuts the input into consecutive SERIALIZED_BYTE_COUNT chunks and decodes each with a
         * fresh stream. For count 3 this covers bytes 0–6, 7–13 and 14–20. A count of 0 returns an
         * empty array.
         */
        public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<StartNriAction> {
            val readStream = StreamSerializableStream(bytes, byteOrder)
            val deserialized = mutableListOf<StartNriAction>()
            for(index in 0 until count) {
                deserialized.add(deserializeFrom(readStream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return deserialized.toTypedArray()
        }

        /**
         * Equals the field widths 1+1+2+1+1+1. It is used as the stride between array items, so it
         * must change whenever a field is added or resized.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 7
    }
}
