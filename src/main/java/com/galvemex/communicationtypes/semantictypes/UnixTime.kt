package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Time in seconds since January 1 1970 (Unix Epoch time).
 * Valid range is up to 4294967295 seconds since January
 * 1 (average Gregorian year 365.2425 * 24 * 60 * 60 = 31556952 seconds).
 */
@Serializable
public data class UnixTime(
    public val value: Long
) {
    /**
     * The seconds since January 1 1970 (Unix Epoch time) as a UInt32 object.
     */
    @Transient
    internal val rawValue = UInt32(value)

    /**
     * Returns an [Instant] representation of this UnixTime.
     */
    internal val instant: Instant
        get() = Instant.fromEpochSeconds(value)

    /**
     * Creates a new UnixTime object with the specified UInt32 object.
     */
    public constructor(value: UInt32) : this(value.get())

    /**
     * Creates a new UnixTime object with the specified [Instant].
     */
    public constructor(value: Instant) : this(value.epochSeconds)

    /**
     * Kept, even though empty, so extensions such as SECONDS_TO_MILLISECONDS_FACTOR can be
     * declared on UnixTime.Companion.
     */
    public companion object
}
