/*
 * Base class for numbers stored in a fixed number of bytes. The constructor rejects values outside
 * minValue..maxValue. serialize writes rawValue as size bytes in the stream's byte order. Equality
 * looks only at rawValue.
 */
package com.galvemex.communicationtypes.controller.internal

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
abstract class FixedWidthType(
    @Contextual val rawValue: Number,
    internal val size: Int,
    @Contextual internal val minValue: Number,
    @Contextual internal val maxValue: Number
) : StreamSerializable {

    init {
        // All three values are compared as Long, so mixed Number types, such as Int bounds around
        // a Short value, compare correctly.
        require(
            minValue.toLong() <= rawValue.toLong() && rawValue.toLong() <= maxValue.toLong()
        ) { "Failed to init the type with value ($rawValue), reason: rawValue overflew/underflew allowable limit of ($minValue, $maxValue)" }
    }

    override fun serialize(stream: StreamSerializableStream) {
        stream.put(rawValue.toBytes(size, stream.byteOrder))
    }

    override fun equals(other: Any?): Boolean {
        // Subclass and size are ignored, so an Enum8 holding 5 equals any other FixedWidthType
        // holding 5; hashCode matches this.
        return other != null && other is FixedWidthType && this.rawValue.toLong() == other.rawValue.toLong()
    }

    override fun hashCode(): Int {
        return rawValue.toLong().hashCode()
    }
}
