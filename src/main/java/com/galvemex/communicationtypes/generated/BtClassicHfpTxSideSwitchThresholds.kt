/*
 * Packs four signed one-byte thresholds into a fixed four-byte record and reads them back.
 * serialize writes each field through an SInt8 wrapper into a StreamSerializableStream in
 * declaration order. deserializeFrom reads them in that same order, so the field order is the wire
 * layout. deserializeArrayFrom cuts a buffer into consecutive four-byte slices and decodes each
 * slice on its own.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class BtClassicHfpTxSideSwitchThresholds(
    public val rssiEdeToEd: Byte,

    public val rssiEdToEde: Byte,

    public val perEdeToEd: Byte,

    public val perEdToEde: Byte
) : StructureType {
    /**
     * The SInt8 wrappers are Transient, so kotlinx.serialization encodes only the four constructor
     * Byte properties and not these duplicates.
     */
    @Transient
    private val _rssiEdeToEd: SInt8 = SInt8(rssiEdeToEd)

    @Transient
    private val _rssiEdToEde: SInt8 = SInt8(rssiEdToEde)

    @Transient
    private val _perEdeToEd: SInt8 = SInt8(perEdeToEd)

    @Transient
    private val _perEdToEde: SInt8 = SInt8(perEdToEde)

    public override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serialize(_rssiEdeToEd)
        stream.serialize(_rssiEdToEde)
        stream.serialize(_perEdeToEd)
        stream.serialize(_perEdToEde)

        return stream.bytes
    }

    public companion object {
        /**
         * deserializeArrayFrom uses this as its stride, so adding a field without updating it
         * misaligns every entry after the first.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 4

        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN):
                BtClassicHfpTxSideSwitchThresholds {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val rssiEdeToEd = SInt8.deserializeFrom(stream).get()
            val rssiEdToEde = SInt8.deserializeFrom(stream).get()
            val perEdeToEd = SInt8.deserializeFrom(stream).get()
            val perEdToEde = SInt8.deserializeFrom(stream).get()
            return BtClassicHfpTxSideSwitchThresholds(rssiEdeToEd, rssiEdToEde, perEdeToEd, perEdToEde)
        }

        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        ): Array<BtClassicHfpTxSideSwitchThresholds> {
            val entries = mutableListOf<BtClassicHfpTxSideSwitchThresholds>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            // count of zero or less gives an empty array; count 3 decodes bytes 0-3, 4-7 and 8-11
            // as separate entries.
            while (entries.size < count) {
                entries.add(BtClassicHfpTxSideSwitchThresholds.deserializeFrom(
                    stream.getBytes(BtClassicHfpTxSideSwitchThresholds.SERIALIZED_BYTE_COUNT),
                    byteOrder))
            }
            return entries.toTypedArray()
        }
    }
}
