/*
 * Pairs a scenario context foreign key with a dynamic service state and converts the pair to and
 * from a two-byte wire form. The constructor caches both fields as wire values. serialize writes
 * the key byte and then the state byte, and the companion reads them back in that same order,
 * either for one record or for a run of fixed-size records. Equality and hashing use only the two
 * constructor fields.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * StructureType
 * DataType: StructureType
 * Description: No description available in model
 * (No more information available)
 */
@Serializable
data class DynamicServiceStateDescriptor(
    val scenarioContextForeignKey: ForeignKey,
    val serviceState: DynamicServiceState
): StructureType {
    /**
     * Wire forms are computed once at construction and marked Transient, so kotlinx.serialization
     * leaves them out.
     */
    @Transient
    private val _scenarioContextForeignKey: UInt8 = scenarioContextForeignKey.rawValue
    @Transient
    private val _serviceState: Enum8 = Enum8(serviceState.value)

    companion object {
        // One byte for the key plus one byte for the state; deserializeArrayFrom relies on this
        // size to slice records.
        const val SERIALIZED_BYTE_COUNT = 2
        // An unknown state byte throws from createFromValue.
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): DynamicServiceStateDescriptor {
            val byteStream = StreamSerializableStream(bytes, byteOrder)
            return DynamicServiceStateDescriptor(
                ForeignKey(UInt8.deserializeFrom(byteStream)),
                DynamicServiceState.createFromValue(Enum8.deserializeFrom(byteStream).get())
            )
        }

        // Reads count consecutive 2-byte slices from one stream, so a count of 3 consumes bytes 0
        // to 5, and later bytes are not read.
        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<DynamicServiceStateDescriptor> {
            val result: MutableList<DynamicServiceStateDescriptor> = mutableListOf()
            val serializedBytes: Array<Byte> = bytes
            val byteStream = StreamSerializableStream(serializedBytes, byteOrder)
            for (i in 0 until count) {
                result.add(DynamicServiceStateDescriptor.deserializeFrom(byteStream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return result.toTypedArray()
        }
    }

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val byteStream = StreamSerializableStream(byteOrder = byteOrder)
        byteStream.serialize(_scenarioContextForeignKey)
        byteStream.serialize(_serviceState)
        return byteStream.getBytes()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DynamicServiceStateDescriptor

        if (scenarioContextForeignKey != other.scenarioContextForeignKey) return false
        return serviceState == other.serviceState
    }

    override fun hashCode(): Int {
        var result = scenarioContextForeignKey.hashCode()
        result = 31 * result + serviceState.hashCode()
        return result
    }
}
