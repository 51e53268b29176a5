/*
 * Holds one scenario foreign key and converts it to and from a compact byte form. serialize writes
 * the key's raw value, cached at construction in a transient field, through a
 * StreamSerializableStream. deserializeFrom reads a UInt8 back and wraps it in a ForeignKey.
 * deserializeArrayFrom repeats that for count records of SERIALIZED_BYTE_COUNT bytes each.
 * Equality and hashing depend on the foreign key alone.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class HomeScenarioContext(
    public val scenarioContextForeignKey: ForeignKey,
) : StructureType {
    public override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val serializableStream = StreamSerializableStream(
            byteOrder = byteOrder,
        )
        serializableStream.serialize(this._scenarioContextForeignKey)
        return serializableStream.getBytes()
    }

    // Instances of exactly the same class are equal when their foreign keys match.
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this.javaClass != other.javaClass) return false
        other as HomeScenarioContext
        if (this.scenarioContextForeignKey != other.scenarioContextForeignKey) return false
        return true
    }

    public override fun hashCode(): Int {
        return this.scenarioContextForeignKey.hashCode()
    }

    public companion object {
        /**
         * One byte per record, matching the single UInt8 field that serialize writes;
         * deserializeArrayFrom steps through its input by this size.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 1
        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): HomeScenarioContext {
            val serializableStream = StreamSerializableStream(
                bytes = bytes,
                byteOrder = byteOrder,
            )
            return HomeScenarioContext(
                scenarioContextForeignKey = ForeignKey(UInt8.deserializeFrom(serializableStream)),
            )
        }

        public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<HomeScenarioContext> {
            val array = ArrayList<HomeScenarioContext>()
            val serializableStream = StreamSerializableStream(
                bytes = bytes,
                byteOrder = byteOrder,
            )
            for (ii in 0 until count) {
                // Each iteration asks the shared stream for SERIALIZED_BYTE_COUNT bytes and
                // decodes them separately, so a count of 3 yields an array of three contexts.
                array.add(HomeScenarioContext.deserializeFrom(serializableStream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder = byteOrder))
            }
            return array.toTypedArray()
        }
    }

    /**
     * Excluded from kotlinx serialization, which keeps only the foreign key; serialize uses this
     * raw value, which is fixed when the instance is built.
     */
    @Transient
    private val _scenarioContextForeignKey: UInt8 = this.scenarioContextForeignKey.rawValue
}
