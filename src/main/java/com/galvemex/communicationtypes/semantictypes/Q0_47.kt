package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.controller.internal.toBytes
import com.galvemex.communicationtypes.controller.internal.toNumber
import com.galvemex.communicationtypes.semantictypes.qformat.Q0_47FormatDescriptor
import com.galvemex.communicationtypes.semantictypes.qformat.QFormatConverter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fixed-point value in Q0.47 format, carried as 6 raw bytes in big-endian order.
 *
 * The initial value must lie within [min, max] of the format, otherwise construction fails.
 */
@Serializable
data class Q0_47(@SerialName("value") private val initialValue: Double) {

    /** The initial value rounded to the resolution of the Q format */
    val value : Double by lazy { Q0_47.converter.qToDouble(Q0_47.converter.doubleToQ(initialValue)) }

    /** Raw big-endian bytes of the value */
    internal val rawValue : Array<UInt8> by lazy {
        // Writes the Q integer as byteCount big-endian bytes and rereads them as byteCount UInt8
        // elements.
        val bytes = Q0_47.converter.doubleToQ(initialValue).toBytes(Q0_47.byteCount, ByteOrder.BIG_ENDIAN)
        UInt8.deserializeArrayFrom(StreamSerializableStream(bytes), Q0_47.byteCount)
    }

    /** See [initialValue] */
    init {
        // Checks the unrounded input. NaN fails both comparisons, so it is rejected.
        if(!(min <= initialValue && initialValue <= max))
            throw IllegalArgumentException("Failed to init the type with value (" + this.initialValue + "), reason: rawValue overflew/underflew allowable limit of (" + min + ", " + max + ")")
    }

    /** Creates the value from its raw bytes */
    constructor(rawValue: Array<UInt8>): this(converter.qToDouble(getLong(rawValue)))


    /**
     * Compares the rounded value rather than initialValue, so inputs that round to the same Q step
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as Q0_47
        return this.value == other.value
    }

    /**
     * Hashes the same rounded value that equals uses, keeping the two consistent.
     */
    override fun hashCode(): Int {
        return this.value.hashCode()
    }

    companion object {

        /** Number of bytes of the raw value */
        const val byteCount = 6

        /**
         * Must stay above min and max, which read it during companion initialization.
         */
        internal val converter = QFormatConverter(Q0_47FormatDescriptor())

        val min = converter.minLimit

        val max = converter.maxLimitSaturated

        /** Reads the raw big-endian bytes as a signed integer of byteCount bytes. */
        internal fun getLong(rawValue: Array<UInt8>): Long =
            rawValue.map { it.rawValue.toByte() }.toTypedArray().toNumber(ByteOrder.BIG_ENDIAN, isSigned = true)
    }

}
