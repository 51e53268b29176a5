/*
 * Holds two signed 16-bit temperature readings and converts them to and from bytes in a chosen
 * byte order. serialize writes both values through a stream in declared order, and the companion
 * reads them back in that same order, either as one record or as a run of fixed-size records.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.SInt16
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class HeartRateMeasurementsTemperatureTable(
    public val temperatureBte: Short,
    public val temperatureIte: Short,
) : StructureType {
    /**
     * Marked transient so kotlinx serialization skips the wrappers; only the two Short fields are
     * encoded there.
     */
    @Transient
    private val _temperatureBte = SInt16(temperatureBte)

    @Transient
    private val _temperatureIte = SInt16(temperatureIte)

    override fun serialize(byteOrder: ByteOrder) =
        StreamSerializableStream(byteOrder = byteOrder).run {
            // Order must match deserializeFrom: temperatureBte first, then temperatureIte.
            serialize(_temperatureBte)
            serialize(_temperatureIte)
            getBytes()
        }

    public companion object {
        /**
         * Two 16-bit fields at 2 bytes each give 4 bytes per record.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 4

        public fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        ): HeartRateMeasurementsTemperatureTable {
            val streamToDeserializeFrom = StreamSerializableStream(bytes, byteOrder)

            // Both reads share one stream, so the first two bytes become temperatureBte and the
            // next two become temperatureIte.
            val temperatureBte = SInt16.deserializeFrom(streamToDeserializeFrom).get()
            val temperatureIte = SInt16.deserializeFrom(streamToDeserializeFrom).get()

            return HeartRateMeasurementsTemperatureTable(temperatureBte, temperatureIte)
        }

        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        ): Array<HeartRateMeasurementsTemperatureTable> = mutableListOf<HeartRateMeasurementsTemperatureTable>().apply {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Each pass slices SERIALIZED_BYTE_COUNT bytes from the shared stream and decodes them
            // as one record; count 3 consumes 12 bytes, and count 0 yields an empty array.
            repeat(count) {
                add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
        }.toTypedArray()
    }
}
