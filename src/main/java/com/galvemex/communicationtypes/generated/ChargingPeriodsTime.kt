/*
 * Holds one charging-period table row and converts it to and from a flat binary layout. Each
 * constructor value is wrapped once into a fixed-width wire type when the object is created.
 * serialize writes those wrappers in declaration order, and deserializeFrom reads them back in
 * that same order, so the two sequences must change together.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt24
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** Representation of a Charging Periods Time table entry. */
@Serializable
public data class ChargingPeriodsTime(
    val bootCycleId: Long,
    val startTime: Int,
    val duration: Int,
    val state: ChargingState
) : StructureType {

    @Transient
    private val _bootCycleId: UInt32 = UInt32(this.bootCycleId)

    @Transient
    private val _startTime: UInt24 = UInt24(this.startTime)

    @Transient
    private val _duration: UInt24 = UInt24(this.duration)

    /**
     * Stores the enum's numeric value; deserializeFrom maps it back through
     * ChargingState.createFromValue.
     */
    @Transient
    private val _state: Enum8 = Enum8(this.state.value)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        // The byte order passed here must match the one later given to deserializeFrom, which
        // defaults to little-endian.
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        //bootCycleId
        stream.serialize(this._bootCycleId)
        //startTime
        stream.serialize(this._startTime)
        //duration
        stream.serialize(this._duration)
        //state
        stream.serialize(this._state)

        return stream.getBytes()
    }

    public companion object {
        /**
         * Byte size of one serialized entry; deserializeArrayFrom slices its input by this value,
         * so it must equal what serialize writes for one entry.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 11

        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ChargingPeriodsTime {

            val stream = StreamSerializableStream(bytes, byteOrder)


            return ChargingPeriodsTime(
                //bootCycleId
                UInt32.deserializeFrom(stream).get(),
                //startTime
                UInt24.deserializeFrom(stream).get(),
                //duration
                UInt24.deserializeFrom(stream).get(),
                //state
                ChargingState.createFromValue(Enum8.deserializeFrom(stream).get()),
            )
        }

        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<ChargingPeriodsTime> {
            val result: ArrayList<ChargingPeriodsTime> = ArrayList()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                // Each pass hands a SERIALIZED_BYTE_COUNT slice from the shared stream to
                // deserializeFrom, so count 3 consumes 33 bytes.
                result.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return result.toTypedArray()
        }
    }

}
