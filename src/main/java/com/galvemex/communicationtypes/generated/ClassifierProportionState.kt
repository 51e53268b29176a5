/*
 * Holds a classifier state as two parallel arrays, active classes and their proportions, and
 * converts it to and from bytes. serialize writes raw forms of both arrays, built once at
 * construction, through StreamSerializableStream. The companion reads them back in the same order,
 * classes first, and can split a buffer into consecutive fixed-size records.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.get
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.Percent
import com.galvemex.communicationtypes.semantictypes.toPercentArray

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ClassifierProportionState constructor(
    val activeClasses: Array<ClassifierClass>,
    val proportions: Array<Percent>
) : StructureType {

    /**
     * Kotlin's generated equals compares arrays by reference, so this override compares their
     * elements instead; hashCode uses contentHashCode on the same two arrays to stay consistent
     * with it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ClassifierProportionState

        if (!activeClasses.contentEquals(other.activeClasses)) return false
        if (!proportions.contentEquals(other.proportions)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = activeClasses.contentHashCode()
        result = 31 * result + proportions.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "ClassifierProportionState(activeClasses=${activeClasses.contentToString()}, proportions=${proportions.contentToString()})"
    }

    /**
     * The write order must mirror deserializeFrom: the 16 class values first, then the 16 raw
     * proportion values.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serializeArray(_activeClasses, ACTIVE_CLASSES_COUNT)
        stream.serializeArray(_proportions, PROPORTIONS_COUNT)

        return stream.bytes
    }

    companion object {

        /**
         * This is the slice size deserializeArrayFrom takes per record, so it must equal the bytes
         * serialize produces for both arrays.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 32
        const val ACTIVE_CLASSES_COUNT: Int = 16
        const val PROPORTIONS_COUNT: Int = 16

        /**
         * Reads classes before proportions, as serialize writes them, and defaults to
         * little-endian.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ClassifierProportionState {
            val stream = StreamSerializableStream(bytes, byteOrder)

            val activeClasses = ClassifierClass.createFromValues(Enum8.deserializeArrayFrom(stream, ACTIVE_CLASSES_COUNT).get())
            val proportions = UInt8.deserializeArrayFrom(stream, PROPORTIONS_COUNT).toPercentArray()

            return ClassifierProportionState(
                activeClasses = activeClasses,
                proportions = proportions
            )
        }

        /**
         * Each record is the next 32-byte slice, so a count of 3 consumes bytes 0 to 95; a count
         * of 0 returns an empty array.
         */
        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<ClassifierProportionState> {
            val list = mutableListOf<ClassifierProportionState>()
            val stream = StreamSerializableStream(bytes, byteOrder)

            (0 until count).forEach { _ ->
                list += deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder)
            }

            return list.toTypedArray()
        }
    }

    /**
     * Because these are built at construction, replacing elements of the passed arrays afterwards
     * does not change what serialize writes.
     */
    @Transient
    private val _activeClasses = activeClasses.map { element -> Enum8(element.value) }.toTypedArray()
    @Transient
    private val _proportions = proportions.map { element -> element.rawValue }.toTypedArray()
}
