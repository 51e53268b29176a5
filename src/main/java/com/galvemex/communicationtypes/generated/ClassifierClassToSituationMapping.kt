/*
 * Holds a fixed-size mapping of eight classifier classes to eight situation foreign keys and
 * converts it to and from a binary record. serialize writes the classes as Enum8 values and then
 * the keys as UInt8 values. deserializeFrom reads them back in that same order.
 * deserializeArrayFrom cuts a buffer into consecutive fixed-length records and decodes each one
 * separately. equals, hashCode and toString work on array contents rather than array references.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.get
import com.galvemex.communicationtypes.controller.internal.UInt8
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class ClassifierClassToSituationMapping (
    public val classes: Array<ClassifierClass>,
    public val situationForeignKeys: Array<Short>
): StructureType {

    // Wire representations of the public arrays, used for binary serialization
    @Transient private val _classes: Array<Enum8> = classes.map { Enum8(it.value) }.toTypedArray()
    /**
     * Both wire arrays are built once, at construction, so changes made later to elements of the
     * public arrays do not reach serialize.
     */
    @Transient private val _situationForeignKeys: Array<UInt8> = situationForeignKeys.map { UInt8(it) }.toTypedArray()

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        // deserializeFrom reads classes before keys, so swapping these two lines would break round
        // trips.
        stream.serializeArray(_classes, CLASSES_COUNT)
        stream.serializeArray(_situationForeignKeys, SITUATION_FOREIGN_KEYS_COUNT)

        return stream.bytes
    }

    companion object {

        public const val CLASSES_COUNT: Int = 8
        public const val SITUATION_FOREIGN_KEYS_COUNT: Int = 8

        /**
         * Eight Enum8 entries plus eight UInt8 entries make the 16 bytes of one record, and
         * deserializeArrayFrom uses this as its stride.
         */
        public const val SERIALIZED_BYTE_COUNT: Int  = 16

        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ClassifierClassToSituationMapping {
            val stream = StreamSerializableStream(bytes, byteOrder)

            val rawClasses = Enum8.deserializeArrayFrom(stream, CLASSES_COUNT)
            val classes = ClassifierClass.createFromValues(rawClasses.get())

            val rawSituationForeignKeys = UInt8.deserializeArrayFrom(stream, SITUATION_FOREIGN_KEYS_COUNT)
            // get() unwraps the UInt8 values to Short, the type the constructor expects.
            val situationForeignKeys = rawSituationForeignKeys.get()

            return ClassifierClassToSituationMapping(
                classes,
                situationForeignKeys
            )
        }

        public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ClassifierClassToSituationMapping> {
            val list = mutableListOf<ClassifierClassToSituationMapping>()
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            // Each pass takes the next 16 bytes from the shared stream, so count 3 consumes bytes
            // 0–15, 16–31 and 32–47; a count of 0 returns an empty array.
            for (i in 0 until count){
                list += ClassifierClassToSituationMapping.deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder)
            }

            return list.toTypedArray()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other === null || !(other is ClassifierClassToSituationMapping)) {
            return false
        }

        // Arrays are compared element by element here, because the data-class default would
        // compare only array references.
        return  classes contentEquals other.classes &&
                situationForeignKeys contentEquals other.situationForeignKeys
    }

    override fun hashCode(): Int {
        var result = classes.contentHashCode()

        // The factor 31 mixes the two content hashes, so objects that are equal by content hash
        // alike.
        result = 31 * result + situationForeignKeys.contentHashCode()

        return result
    }

    override fun toString(): String {
        return "ClassifierClassToSituationMapping(classes=${classes.contentToString()}, situationForeignKeys=${situationForeignKeys.contentToString()})"
    }

}
