/*
 * Pairs classifier classes with program types and converts that pairing to and from a fixed binary
 * layout of eight classes followed by eight program types. The constructor wraps the public arrays
 * into Enum8 and UInt8 values, and serialize writes those wrappers in that order. Deserialization
 * reads the same order back and rebuilds the public arrays, so the write and read order must
 * change together.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.controller.internal.get
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ClassifierClassToProgramTypeMapping(
    val classes: Array<ClassifierClass>,
    val programTypes: Array<Short>,
) : StructureType {

    /**
     * Transient keeps these wrapped copies out of kotlinx serialization. They are built once from
     * the constructor arrays and used only by serialize.
     */
    @Transient
    private val _classes: Array<Enum8> = classes.map {
        Enum8(it.value)
    }.toTypedArray()

    @Transient
    private val _programTypes: Array<UInt8> = programTypes.map {
        UInt8(it)
    }.toTypedArray()

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serializeArray(_classes, CLASSES_COUNT)
        stream.serializeArray(_programTypes, PROGRAM_TYPES_COUNT)

        return stream.getBytes()
    }

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ClassifierClassToProgramTypeMapping

        // Content comparison makes two mappings equal when their elements match, even if they are
        // separate array instances.
        if (!classes.contentEquals(other.classes)) return false
        if (!programTypes.contentEquals(other.programTypes)) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both content hashes, so mappings that are equal under equals also share a hash
        // code.
        return classes.contentHashCode() * 31 + programTypes.contentHashCode()
    }

    companion object {
        const val CLASSES_COUNT = 8
        const val PROGRAM_TYPES_COUNT = 8
        /**
         * deserializeArrayFrom slices input by this size, so it must match the number of bytes
         * serialize writes for one mapping.
         */
        const val SERIALIZED_BYTE_COUNT = 16

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ClassifierClassToProgramTypeMapping {
            val stream = StreamSerializableStream(bytes, byteOrder)

            // Classes are read before program types, matching the order serialize writes them.
            val classes = ClassifierClass.createFromValues(Enum8.deserializeArrayFrom(stream, CLASSES_COUNT).get())
            val programTypes = UInt8.deserializeArrayFrom(stream, PROGRAM_TYPES_COUNT).get()

            return ClassifierClassToProgramTypeMapping(
                classes = classes,
                programTypes = programTypes,
            )
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ClassifierClassToProgramTypeMapping> {
            val elements = mutableListOf<ClassifierClassToProgramTypeMapping>()
            val stream = StreamSerializableStream(bytes, byteOrder)

            for (ignored in 0 until count) {
                // Each element gets its own 16-byte slice from the shared stream, so element i
                // starts at byte 16*i; for example, count 3 consumes bytes 0 through 47.
                val element = deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder)
                elements.add(element)
            }

            return elements.toTypedArray()
        }
    }
}
