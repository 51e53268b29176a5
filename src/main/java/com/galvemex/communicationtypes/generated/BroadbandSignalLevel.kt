/*
 * Holds one broadband signal reading, made of a signal kind and five SignalLevel values, and
 * converts it to and from bytes. serialize writes the kind's code as an Enum8 and then each
 * level's raw UInt8 in declaration order through StreamSerializableStream. deserializeFrom reads
 * the fields back in that same order, so the two must be kept in step. deserializeArrayFrom splits
 * a buffer into fixed slices of SERIALIZED_BYTE_COUNT bytes and decodes each slice.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.SignalLevel
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class BroadbandSignalLevel(
    val signalType: BroadbandSignal,
    val actualLevel: SignalLevel,
    val averageLevel: SignalLevel,
    val variance: SignalLevel,
    val minLevel: SignalLevel,
    val maxLevel: SignalLevel
) : StructureType {
    /**
     * This field order is the wire layout; reordering it breaks deserializeFrom and any reader
     * expecting these bytes.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> = StreamSerializableStream(byteOrder = byteOrder).apply {
        serialize(_signalType)
        serialize(_actualLevel)
        serialize(_averageLevel)
        serialize(_variance)
        serialize(_minLevel)
        serialize(_maxLevel)
    }.getBytes()

    // Raw wire representations, excluded from kotlinx serialization
    @Transient
    private val _signalType: Enum8 = Enum8(signalType.value)
    @Transient
    private val _actualLevel: UInt8 = actualLevel.rawValue
    @Transient
    private val _averageLevel: UInt8 = averageLevel.rawValue
    @Transient
    private val _variance: UInt8 = variance.rawValue
    @Transient
    private val _minLevel: UInt8 = minLevel.rawValue
    @Transient
    private val _maxLevel: UInt8 = maxLevel.rawValue

    companion object {
        /**
         * Equals the number of fields written, so it assumes each Enum8 and UInt8 takes one byte.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 6

        /**
         * An unknown signal code makes createFromValue throw, so no partial object is returned.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN) = StreamSerializableStream(bytes, byteOrder).run {
            BroadbandSignalLevel(
                signalType = BroadbandSignal.createFromValue(Enum8.deserializeFrom(this).get()),
                actualLevel = SignalLevel(UInt8.deserializeFrom(this)),
                averageLevel = SignalLevel(UInt8.deserializeFrom(this)),
                variance = SignalLevel(UInt8.deserializeFrom(this)),
                minLevel = SignalLevel(UInt8.deserializeFrom(this)),
                maxLevel = SignalLevel(UInt8.deserializeFrom(this))
            )
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN) = mutableListOf<BroadbandSignalLevel>().apply {
            val serializable = StreamSerializableStream(bytes, byteOrder)
            // With count 3, this decodes three consecutive 6-byte slices; a count of 0 yields an
            // empty array.
            repeat(count) {
                add(deserializeFrom(serializable.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
        }.toTypedArray()
    }
}
