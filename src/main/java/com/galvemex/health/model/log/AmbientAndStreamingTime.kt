/*
 * Pairs ambient and streaming time, either of which may be null, and does arithmetic part by part,
 * treating a missing part as contributing nothing.
 */
package com.galvemex.health.model.log

/**
 * Ambient and streaming time read together from a device; either part is null when not read.
 */
data class AmbientAndStreamingTime(
    val ambientTimeAccumulated: AmbientTime?,
    val streamingTimeAccumulated: StreamingTime?,
) : HealthValue<AmbientAndStreamingTime> {

    /**
     * A null part counts as 0, e.g. ambient 30 with no streaming gives 30.
     */
    override val intValue: Int
        get() = (ambientTimeAccumulated?.intValue ?: 0) + (streamingTimeAccumulated?.intValue ?: 0)

    override val doubleValue: Double
        get() = intValue.toDouble()

    override val isZeroValue: Boolean
        get() = intValue == 0

    /**
     * A part missing on one side is taken from the other side, and it stays null only when both
     * sides lack it.
     */
    override operator fun plus(other: AmbientAndStreamingTime) = AmbientAndStreamingTime(
        combine(ambientTimeAccumulated, other.ambientTimeAccumulated) { a, b -> a + b },
        combine(streamingTimeAccumulated, other.streamingTimeAccumulated) { a, b -> a + b },
    )

    /**
     * If this side lacks a part, the other side's part is negated, so null minus 5 gives -5; if
     * the other side lacks it, this side's part is kept.
     */
    override operator fun minus(other: AmbientAndStreamingTime) = AmbientAndStreamingTime(
        combine(
            ambientTimeAccumulated,
            if (ambientTimeAccumulated == null) other.ambientTimeAccumulated?.multiply(-1.0) else other.ambientTimeAccumulated,
        ) { a, b -> a - b },
        combine(
            streamingTimeAccumulated,
            if (streamingTimeAccumulated == null) other.streamingTimeAccumulated?.multiply(-1.0) else other.streamingTimeAccumulated,
        ) { a, b -> a - b },
    )

    /**
     * Null parts stay null.
     */
    override fun multiply(multiplier: Double) = AmbientAndStreamingTime(
        ambientTimeAccumulated?.multiply(multiplier),
        streamingTimeAccumulated?.multiply(multiplier),
    )

    private fun <V> combine(first: V?, second: V?, operation: (V, V) -> V): V? =
        if (first != null && second != null) operation(first, second) else first ?: second
}
